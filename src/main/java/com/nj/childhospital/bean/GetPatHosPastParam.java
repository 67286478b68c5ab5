/*
 * Builds the GETPATHOSPAST request for one patient. The constructor fills the HEADER, and build
 * attaches a BODY with the terminal serial, the stored registration id and the caller's PAT_ID.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 患者住院消费记录功能开发接口
 */
@Root(name = "ROOT")
public class GetPatHosPastParam {
	@Element(name="HEADER")
	public Header header;
	
	@Element(name="BODY")
	public Body body;
	
	/**
	 * Leaves body null; use build to get a complete request.
	 */
	public GetPatHosPastParam()
	{
		header = new Header();
	}
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETPATHOSPAST";
	}
	
	public static class Body
	{
		@Element
		public String lTERMINAL_SN;
		
		@Element
		public String REGPAT_ID;
		
		@Element
		public String PAT_ID;
		
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
		}
	}
	
	/**
	 * PAT_ID goes through HUtils.setNullValue; the registration id comes from HPrefenceHelp using
	 * the given Context.
	 */
	public static GetPatHosPastParam build(Context context,String PAT_ID)
	{
		GetPatHosPastParam param = new GetPatHosPastParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context),HUtils.setNullValue(PAT_ID));
		return param;
	}
}
