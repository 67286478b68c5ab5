/*
 * Builds the GETREGISTERNOTICE request, which needs no patient id. The constructor fills the
 * HEADER, and build adds a BODY with the terminal serial and the current hospital id.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Description    : 预约挂号注意事项功能开发接口
 */
@Root(name = "ROOT")
public class GetRegisterNoticeParam {
	
	@Element(name="HEADER")
	public Header header;
	
	@Element(name="BODY")
	public Body body;
	
	public GetRegisterNoticeParam()
	{
		header = new Header();
	}
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETREGISTERNOTICE";
	}
	
	public static class Body
	{
		public String lTERMINAL_SN;
		
		public String HOS_ID;
		
		public Body(String lTERMINAL_SN, String HOS_ID) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.HOS_ID = HOS_ID;
		}
	}
	
	/**
	 * HOS_ID comes from HPrefenceHelp.getCurHospitalID rather than from a caller argument, so the
	 * request follows whichever hospital id is currently stored.
	 */
	public static GetRegisterNoticeParam build(Context context)
	{
		GetRegisterNoticeParam param = new GetRegisterNoticeParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getCurHospitalID(context));
		return param;
	}
}
