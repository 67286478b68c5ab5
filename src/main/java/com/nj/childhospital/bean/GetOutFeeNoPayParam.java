/*
 * Builds the request for the list of unsettled outpatient fees, with the header fixed to
 * GETOUTFEENOPAY and CZLX 0. build pairs the stored REGPAT_ID with the caller's PAT_ID and HOS_ID,
 * both passed through HUtils.setNullValue. Unlike the detail request, it sends no device serial.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取未结算列表
 *
 */
@Root(name = "ROOT")
public class GetOutFeeNoPayParam {
	@Element(name= "BODY")
	public Body body;
	@Element(name= "HEADER")
	public Header header = new Header();
	
	public static GetOutFeeNoPayParam build(Context context, String PAT_ID, String HOS_ID){
		GetOutFeeNoPayParam param = new GetOutFeeNoPayParam();
		param.body = new Body(HPrefenceHelp.getRegpatId(context), HUtils.setNullValue(PAT_ID), HUtils.setNullValue(HOS_ID));
		return param;
	}
	
	
	public static class Body{
		/**
		 * All three fields are required elements, so none may be null when the request is written.
		 */
		@Element
		public String REGPAT_ID;
		
		@Element
		public String PAT_ID;
		
		@Element
		public String HOS_ID;
		
		public Body( String REGPAT_ID, String PAT_ID, String HOS_ID) {
			super();
		
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
		}
	}
	
	public static class Header{
		@Element
		public String TYPE = "GETOUTFEENOPAY";
		@Element
		public String CZLX = "0";
	}
}
