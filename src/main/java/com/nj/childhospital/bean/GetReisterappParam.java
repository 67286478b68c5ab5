/*
 * Builds the GETREISTERAPP request from a login name and password. The constructor fills the
 * HEADER, and build attaches a BODY with the terminal serial and both credentials.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HConstant;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetReisterappParam {
	@Element(name="HEADER")
	public Header header;
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETREISTERAPP";
	}
	
	@Element(name="BODY")
	public Body body;
	
	public GetReisterappParam()
	{
		header = new Header();
	}
	
	public static class Body
	{
		public String lTERMINAL_SN;
		
		public String LOGIN_NAME;
		
		public String USER_PWD;
		
		public Body(String lTERMINAL_SN, String LOGIN_NAME, String USER_PWD) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.LOGIN_NAME = LOGIN_NAME;
			this.USER_PWD = USER_PWD;
		}
	}
	
	/**
	 * Takes no Context and reads no stored registration id; both arguments are stored as given,
	 * with no HUtils.setNullValue step.
	 */
	public static GetReisterappParam build(String LOGIN_NAME,String USER_PWD)
	{
		GetReisterappParam param = new GetReisterappParam();
		param.body = new Body(HConstant.IMEI,LOGIN_NAME,USER_PWD);
		return param;
	}
}
