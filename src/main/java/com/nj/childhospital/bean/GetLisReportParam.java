/*
 * Builds the paged request for a patient's lab-report list, with the header fixed to GETLISREPORT
 * and CZLX 0. build combines the device serial from HConstant.IMEI and the stored REGPAT_ID with
 * the caller's PAT_ID and HOS_ID, passed through HUtils.setNullValue, and the caller's page index.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 检验报告列表请求参数
 *
 */
@Root(name = "ROOT")
public class GetLisReportParam {
	@Element(name= "BODY")
	public Body body;
	
	@Element(name= "HEADER")
	public Header header = new Header();
	
	/**
	 * Only build assigns body; the page index is passed straight through.
	 */
	public static GetLisReportParam build(Context context,String PAT_ID, String HOS_ID,int PAGEINDEX){
		GetLisReportParam param = new GetLisReportParam();
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context), HUtils.setNullValue(PAT_ID), HUtils.setNullValue(HOS_ID), PAGEINDEX);
		return param;
	}
	
	
	/**
	 * lTERMINAL_SN 设备序列号
       REGPAT_ID 平台就诊标识
       PAT_ID 病人ID
       HOS_ID 医院ID
       PAGEINDEX 页码
	 *
	 */
	public static class Body{
		public String lTERMINAL_SN;
		public String REGPAT_ID;
		public String PAT_ID;
		public String HOS_ID;
		public int PAGEINDEX;
		/**
		 * Not a constructor argument: the field initializer sets it from HConstant.PAGESIZE before
		 * the constructor body runs, so every request built here uses the shared page size.
		 */
		public int PAGESIZE = HConstant.PAGESIZE;
		public Body(String lTERMINAL_SN,String REGPAT_ID, String PAT_ID, String HOS_ID, int PAGEINDEX) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.PAGEINDEX = PAGEINDEX;
		}
	}
	
	public static class Header{
		@Element
		public String TYPE = "GETLISREPORT";
		@Element
		public String CZLX = "0";
	}
}
