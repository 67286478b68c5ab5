/*
 * Builds the GETREGYLCARD request. The constructor fills the HEADER, and build attaches a BODY
 * with the terminal serial and the registration id read through HPrefenceHelp.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Description    : 患者用于注册APP的就诊卡列表
 */
@Root(name = "ROOT")
public class GetRegylCardParam {
	@Element(name="HEADER")
	public Header header;

	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETREGYLCARD";
	}
	
	@Element(name="BODY")
	public Body body;
	
	public GetRegylCardParam()
	{
		header = new Header();
	}
	
	public static class Body
	{
		public String lTERMINAL_SN;
		
		public String REGPAT_ID;
		
		public Body(String lTERMINAL_SN, String REGPAT_ID) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
		}
	}
	
	/**
	 * Needs only a Context and takes no caller ids, so the request depends entirely on the stored
	 * registration id and HConstant.IMEI.
	 */
	public static GetRegylCardParam build(Context context)
	{
		GetRegylCardParam param = new GetRegylCardParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context));
		return param;
	}
}
