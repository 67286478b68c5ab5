/*
 * Builds the GETPATINFBYHOSNO request. The constructor creates the HEADER with the operation type.
 * build then attaches a BODY with the terminal serial, the registration id read through
 * HPrefenceHelp and the caller's PAT_ID, HOS_ID and HOS_NO.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 住院号id查询功能开发接口
 */
@Root(name = "ROOT")
public class GetPatinfByhosnoParam {
	@Element(name="HEADER")
	public Header header;
	
	@Element(name="BODY")
	public Body body;
	
	/**
	 * Body stays null until build assigns it.
	 */
	public GetPatinfByhosnoParam()
	{
		header = new Header();
	}
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETPATINFBYHOSNO";
	}
	
	public static class Body
	{
		@Element
		public String lTERMINAL_SN;
		
		@Element
		public String REGPAT_ID;
		
//		#PAT_ID，int，非空，患者自增编号
		@Element
		public String PAT_ID;
		
//		#HOS_ID，int，可空，院区代码
		@Element
		public String HOS_ID;
		
//		#HOS_NO，string，可空，住院号
		@Element
		public String HOS_NO;
		
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
				String HOS_ID, String HOS_NO) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.HOS_NO = HOS_NO;
		}
	}
	
	/**
	 * The three caller ids pass through HUtils.setNullValue before reaching the Body constructor,
	 * whose argument order is terminal serial, registration id, PAT_ID, HOS_ID, HOS_NO.
	 */
	public static GetPatinfByhosnoParam build(Context context,String PAT_ID,String HOS_ID,String HOS_NO)
	{
		GetPatinfByhosnoParam param = new GetPatinfByhosnoParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context),HUtils.setNullValue(PAT_ID),HUtils.setNullValue(HOS_ID),HUtils.setNullValue(HOS_NO));
		return param;
	}
}
