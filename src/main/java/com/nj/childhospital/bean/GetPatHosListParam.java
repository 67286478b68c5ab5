/*
 * Builds the GETPATHOSLIST request with no caller-supplied ids. The constructor sets the HEADER,
 * and build adds a BODY holding only the registration id read through HPrefenceHelp and
 * HConstant.IMEI.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Description    : 患者在院记录查询功能开发接口
 */
@Root(name = "ROOT")
public class GetPatHosListParam {
	@Element(name="HEADER")
	public Header header;
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETPATHOSLIST";
	}
	
	@Element(name="BODY")
	public Body body;
	
	public GetPatHosListParam()
	{
		header = new Header();
	}
	public static class Body
	{
		@Element
		public String REGPAT_ID;
		
		@Element
		public String lTERMINAL_SN;
		
		public Body(String REGPAT_ID, String lTERMINAL_SN) {
			super();
			this.REGPAT_ID = REGPAT_ID;
			this.lTERMINAL_SN = lTERMINAL_SN;
		}
	}
	
	/**
	 * Takes only a Context, used to read the registration id. The Body constructor takes REGPAT_ID
	 * first and the terminal serial second, the reverse of most requests here.
	 */
	public static GetPatHosListParam build(Context context)
	{
		GetPatHosListParam param = new GetPatHosListParam();
		param.body = new Body(HPrefenceHelp.getRegpatId(context),HConstant.IMEI);
		return param;
	}
}
