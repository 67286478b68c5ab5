/*
 * Builds the BANDINPATINFO request, which binds inpatient records to a patient. build() adds the
 * device id and the stored REGPAT_ID. It passes the patient id, hospital card, admission number,
 * HIS id and admission date through HUtils.setNullValue into the body. Unlike the sibling request
 * bodies, every body field here carries an explicit @Element annotation.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/***
 * 绑定住院病人信息
 * 
 */
@Root(name = "ROOT")
public class BandinpatinfoParam {

	/**
	 * HEADER
	 */
	@Element(name = "HEADER")
	public Header header = new Header();

	/**
	 * BODY
	 */
	@Element(name = "BODY")
	public Body body;

	/**
	 * BANDINPATINFO参数生成
	 * 
	 * @param context
	 * @param PAT_ID
	 * @param HOS_ID
	 * @param HOS_NO
	 * @param HOS_PAT_ID
	 * @param HIN_TIME
	 * @return
	 */
	public static BandinpatinfoParam build(Context context, String PAT_ID,
			String HOS_ID, String HOS_NO, String HOS_PAT_ID, String HIN_TIME) {
		// header is preset, so build() only needs to supply the body.
		BandinpatinfoParam param = new BandinpatinfoParam();
		// The order of arguments matches the Body constructor one to one.
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
				HUtils.setNullValue(PAT_ID), HUtils.setNullValue(HOS_ID),
				HUtils.setNullValue(HOS_NO), HUtils.setNullValue(HOS_PAT_ID),
				HUtils.setNullValue(HIN_TIME));
		return param;
	}

	public static class Header {
		@Element
		public String CZLX = "0";
		@Element
		public String TYPE = "BANDINPATINFO";
	}

	/**
	 * Every field is declared as a required element.
	 */
	public static class Body {

		@Element
		public String lTERMINAL_SN;
		@Element
		public String REGPAT_ID;
		/** 患者ID **/
		@Element
		public String PAT_ID;
		/** 住院卡号，没有传空 **/
		@Element
		public String HOS_ID;
		/** 住院号 **/
		@Element
		public String HOS_NO;
		/** HISID **/
		@Element
		public String HOS_PAT_ID;
		/** 入院时间，没有传空字符串；时间格式：yyyy-MM-dd **/
		@Element
		public String HIN_TIME;

		/**
		 * HIN_TIME is expected as yyyy-MM-dd or as an empty string. It is stored exactly as passed
		 * in.
		 */
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
				String HOS_ID, String HOS_NO, String HOS_PAT_ID, String HIN_TIME) {
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			
			/** 住院卡号 **/
			this.HOS_ID = HOS_ID;
			/** 住院号 **/
			this.HOS_NO = HOS_NO;
			this.HOS_PAT_ID = HOS_PAT_ID;
			this.HIN_TIME = HIN_TIME;
		}
	}

}
