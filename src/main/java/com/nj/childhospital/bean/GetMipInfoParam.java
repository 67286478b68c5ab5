/*
 * Builds the paged request for news information, with the header fixed to GETMIPINFO and CZLX 0.
 * build sends the device serial from HConstant.IMEI, the currently selected hospital ID from
 * HPrefenceHelp and the caller's page index.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 资讯信息请求参数
 *
 */
@Root(name = "ROOT")
public class GetMipInfoParam {
	@Element(name= "BODY")
	public Body body;
	
	@Element(name= "HEADER")
	public Header header = new Header();
	
	public static GetMipInfoParam build(Context context, int PAGEINDEX){
		GetMipInfoParam param = new GetMipInfoParam();
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getCurHospitalID(context), PAGEINDEX);
		return param;
	}
	
	
	public static class Body{
		public String lTERMINAL_SN;
		public int PAGEINDEX;
		/**
		 * Fixed at 20 rows per page here rather than HConstant.PAGESIZE, and not settable through
		 * build or the constructor.
		 */
		public int PAGESIZE = 20;
		public String HOS_ID;
		
		public Body(String lTERMINAL_SN, String HOS_ID, int PAGEINDEX) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.PAGEINDEX = PAGEINDEX;
			this.HOS_ID = HOS_ID;
		}
	}
	
	public static class Header{
		@Element
		public String TYPE = "GETMIPINFO";
		@Element
		public String CZLX = "0";
	}
}
