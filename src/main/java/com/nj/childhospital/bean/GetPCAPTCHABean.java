/*
 * Maps the reply to a verification-code request. Besides the status fields returned by getCLBZ and
 * getCLJG from the required BODY, it may give the code's expiry duration and an identifier for the
 * code, both optional strings.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取验证码
 *
 */
@Root(name = "string")
public class GetPCAPTCHABean extends BaseBean {
	@Element(name= "ROOT")
	public ROOT root;
	
	@Root
	public static class ROOT{
		@Element(name= "BODY")
		public Body body;
		@Element(name= "HEADER")
		public Header header;
	}
	
	@Root(strict = false)
	public static class Body extends BaseBody{
		@Element(required = false)
		public String EXP_TIME;//验证码失效时长
		@Element(required = false)
		public String CAPTCHA_ID;//验证码标识
	}
	
	@Override
	public String getCLBZ() {
		return root.body.CLBZ;
	}
	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}
}
