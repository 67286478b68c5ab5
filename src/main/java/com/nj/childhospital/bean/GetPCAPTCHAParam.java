/*
 * Builds the request for a verification code, with the header fixed to GETPCAPTCHA and CZLX 0.
 * build sends the device serial from HConstant.IMEI, the caller's mobile number passed through
 * HUtils.setNullValue, and the currently selected hospital ID from HPrefenceHelp.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取验证码请求参数
 *
 */
@Root(name = "ROOT")
public class GetPCAPTCHAParam {
	@Element(name= "BODY")
	public Body body;
	
	@Element(name= "HEADER")
	public Header header = new Header();
	
	public static GetPCAPTCHAParam build(Context context, String MOBILE_NO){
		GetPCAPTCHAParam param = new GetPCAPTCHAParam();
		param.body = new Body(HConstant.IMEI, HUtils.setNullValue(MOBILE_NO), HPrefenceHelp.getCurHospitalID(context));
		return param;
	}
	
	
	/**
	 * All three fields are Strings, so swapping constructor arguments still compiles but sends
	 * wrong values; build passes them in the order serial, mobile number, hospital ID.
	 */
	public static class Body{
		public String lTERMINAL_SN;
		public String MOBILE_NO;
		public String HOS_ID;//医院ID
		/**
		 * lTERMINAL_SN 设备序列号
		 * MOBILE_NO 手机号
		 * HOS_ID 医院ID
		 */
		public Body(String lTERMINAL_SN, String MOBILE_NO, String HOS_ID) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.MOBILE_NO = MOBILE_NO;
			this.HOS_ID = HOS_ID;
		}
	}
	
	public static class Header{
		@Element
		public String TYPE = "GETPCAPTCHA";
		@Element
		public String CZLX = "0";
	}
}
