/*
 * Builds the request for the charge details of one unsettled outpatient prescription, with the
 * header fixed to GETOUTFEENOPAYMX and CZLX 0. build takes the device serial from HConstant.IMEI,
 * and the stored REGPAT_ID and current patient ID from HPrefenceHelp, so PAT_ID is not a
 * parameter. The caller supplies HOS_ID, HOS_SN, OPT_SN and PRE_NO, each passed through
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
 * 获取未结算处方详细信息
 *
 */
@Root(name = "ROOT")
public class GetOutFeeNoPayMxParam {
	@Element(name= "BODY")
	public Body body;
	
	@Element(name= "HEADER")
	public Header header = new Header();
	
	/**
	 * The four caller keys pick the prescription, while the patient comes from stored preferences,
	 * so the request names whichever patient is current when build runs.
	 */
	public static GetOutFeeNoPayMxParam build(Context context, String HOS_ID, String HOS_SN, String OPT_SN, String PRE_NO){
		GetOutFeeNoPayMxParam param = new GetOutFeeNoPayMxParam();
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
		        HPrefenceHelp.getCurPatId(context), HUtils.setNullValue(HOS_ID), HUtils.setNullValue(HOS_SN),
		        HUtils.setNullValue(OPT_SN), HUtils.setNullValue(PRE_NO));
		return param;
	}
	
	
	/**
	 * lTERMINAL_SN 设备序列号
	      REGPAT_ID 平台就诊标识
	      PAT_ID 病人ID
         HOS_ID 医院ID
         HOS_SN 医院科室ID
         OPT_SN 就诊流水号
         PRE_NO 处方号
	 *
	 */
	public static class Body{
		/**
		 * Seven required elements; Simple XML will not write any of them while its value is null.
		 */
		@Element
		public String lTERMINAL_SN;
		@Element
		public String REGPAT_ID;
		
		@Element
		public String PAT_ID;
		
		@Element
		public String HOS_ID;
		
		@Element
		public String HOS_SN;
		
		@Element
		public String OPT_SN;
		
		@Element
		public String PRE_NO;
		
		public Body(String lTERMINAL_SN,String REGPAT_ID, String PAT_ID, String HOS_ID, String HOS_SN, String OPT_SN,
		                String PRE_NO) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.HOS_SN = HOS_SN;
			this.OPT_SN = OPT_SN;
			this.PRE_NO = PRE_NO;
		}
	}
	
	public static class Header{
		@Element
		public String TYPE = "GETOUTFEENOPAYMX";
		@Element
		public String CZLX = "0";
	}
}
