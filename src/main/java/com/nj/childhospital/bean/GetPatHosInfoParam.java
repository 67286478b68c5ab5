/*
 * Builds the request object for the GETPATHOSINFO call. The request is a ROOT element holding a
 * HEADER with the operation type and a BODY with the terminal serial, the registered patient id
 * and the patient and inpatient identifiers. Callers use the static build method: it creates the
 * header through the constructor, then fills the body from the given ids and the stored
 * registration id.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * IN-PARAM ：GETPATHOSINFO
 */
@Root(name = "ROOT")
public class GetPatHosInfoParam {
	@Element(name="HEADER")
	public Header header;
	
	@Element(name="BODY")
	public Body body;
	
	/**
	 * Only the header is created here; body stays null until build assigns it.
	 */
	public GetPatHosInfoParam()
	{
		header = new Header();
	}
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETPATHOSINFO";
	}
	
	public static class Body
	{
		public String lTERMINAL_SN;
		
		public String REGPAT_ID;
		
//		#PAT_ID，int，非空，患者自增编号
		public String PAT_ID;
		
//		#HOS_ID，int，可空，院区代码
		public String HOS_ID;
		
//		#HOS_NO，string，可空，住院号
		public String HOS_NO;
		
//		#HOS_PAT_ID，string，非空，住院流水
		public String HOS_PAT_ID;
		
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
				String HOS_ID, String HOS_NO, String HOS_PAT_ID) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.HOS_NO = HOS_NO;
			this.HOS_PAT_ID = HOS_PAT_ID;
		}
	}
	
	/**
	 * Each of the four caller ids goes through HUtils.setNullValue before it is stored.
	 */
	public static GetPatHosInfoParam build(Context context,String PAT_ID,String HOS_ID,String HOS_NO, String HOS_PAT_ID)
	{
		GetPatHosInfoParam param = new GetPatHosInfoParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context),HUtils.setNullValue(PAT_ID), HUtils.setNullValue(HOS_ID),HUtils.setNullValue(HOS_NO),HUtils.setNullValue(HOS_PAT_ID));
		return param;
	}
}
