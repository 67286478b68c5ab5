/*
 * Builds the DELPATINFO request, which removes a patient. The body carries the device id, the
 * stored REGPAT_ID, and the patient id, ID number and mobile number, each passed through
 * HUtils.setNullValue.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 就诊人删除
 * 
 */
@Root(name = "ROOT")
public class DelpatinfoParam {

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
	 * The caller supplies PAT_ID, SFZ_NO and MOBILE_NO in that order.
	 */
	public static DelpatinfoParam build(Context context, String PAT_ID,
			String SFZ_NO, String MOBILE_NO) {
		DelpatinfoParam param = new DelpatinfoParam();
		// The order of arguments matches the Body constructor.
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
				HUtils.setNullValue(PAT_ID), HUtils.setNullValue(SFZ_NO),
				HUtils.setNullValue(MOBILE_NO));
		return param;
	}

	public static class Header {
		@Element
		public String TYPE = "DELPATINFO";
		@Element
		public String CZLX = "0";
	}

	/**
	 * Fields carry no annotations of their own.
	 */
	public static class Body {
		public String lTERMINAL_SN;
		public String REGPAT_ID;
		public String PAT_ID;
		public String SFZ_NO;
		public String MOBILE_NO;

		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
				String SFZ_NO, String MOBILE_NO) {
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.SFZ_NO = SFZ_NO;
			this.MOBILE_NO = MOBILE_NO;
		}

	}

}
