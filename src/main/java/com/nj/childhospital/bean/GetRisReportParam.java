/*
 * Builds the paged GETRISREPORT request. The constructor fills the HEADER. build attaches a BODY
 * from the terminal serial, the stored registration id and the caller's PAT_ID, HOS_ID and
 * PAGEINDEX, with PAGESIZE fixed at HConstant.PAGESIZE.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * IN-PARAM ：GETRISREPORT
 */
@Root(name = "ROOT")
public class GetRisReportParam {
	@Element(name="HEADER")
	public Header header;
	
	@Element(name="BODY")
	public Body body;
	
	/**
	 * Body stays null until build sets it.
	 */
	public GetRisReportParam()
	{
		header = new Header();
	}
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETRISREPORT";
	}
	
	public static class Body
	{
		public String lTERMINAL_SN;
		
		public String REGPAT_ID;
		
//		#PAT_ID，int，非空，就诊卡号
		public String PAT_ID;
		
//		#HOS_ID，int，非空，院区代码
		public String HOS_ID;
		
//		#PAGEINDEX，int，可空，跳过记录数
		public int PAGEINDEX;
		
//		#PAGESIZE，int，可空，每页行数
		public int PAGESIZE = HConstant.PAGESIZE;
		
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
				String HOS_ID, int PAGEINDEX) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.PAGEINDEX = PAGEINDEX;
		}
	}
	
	/**
	 * Unlike the other id-taking requests in this package, PAT_ID and HOS_ID are passed exactly as
	 * given, without HUtils.setNullValue.
	 */
	public static GetRisReportParam build(Context context,String PAT_ID,String HOS_ID, int PAGEINDEX)
	{
		GetRisReportParam param = new GetRisReportParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context),PAT_ID,HOS_ID,PAGEINDEX);
		return param;
	}
}
