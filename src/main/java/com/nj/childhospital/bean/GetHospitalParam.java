/*
 * Builds the XML request for the hospital list. build pairs a fixed header (TYPE GETHOSPITAL, CZLX
 * 0) with a body holding the stored REGPAT_ID and the caller's USE_TYPE and HOS_ID. Every request
 * built here asks for page 1 with a page size of 50.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取医院列表请求参数
 *
 */
@Root(name = "ROOT")
public class GetHospitalParam {
	@Element(name = "HEADER")
	public Header header = new Header();
	@Element(name = "BODY")
	public Body body;
	
	/**
	 * Only build assigns body; an instance made with new keeps a null body while header is already
	 * set by its initializer.
	 */
	public static GetHospitalParam build(Context context, String USE_TYPE, String HOS_ID){
		GetHospitalParam param = new GetHospitalParam();
		param.body = new Body(HPrefenceHelp.getRegpatId(context), USE_TYPE, HOS_ID);
		return param;
	}
	
	public static class Header{
		@Element
		public String TYPE = "GETHOSPITAL";
		@Element
		public String CZLX = "0";
	}
	
	public static class Body{
		public Body(String REGPAT_ID, String USE_TYPE, String HOS_ID) {
			super();
			this.REGPAT_ID = REGPAT_ID;
			this.USE_TYPE = USE_TYPE;
			this.HOS_ID = HOS_ID;
		}
		public String REGPAT_ID;
		public String USE_TYPE;
		public String HOS_ID;
		public int PAGEINDEX = 1;
		public int PAGESIZE = 50;
	}
}
