/*
 * Builds the paged GETREGISTERLIST request. The constructor creates the HEADER. build attaches a
 * BODY from the terminal serial, the stored registration id and the caller's YY_TYPE, PAT_ID,
 * HOS_ID and PAGEINDEX, while PAGESIZE takes HConstant.PAGESIZE and APPT_TYPE keeps its
 * initializer.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * IN-PARAM ：GETREGISTERLIST
 */
@Root(name = "ROOT")
public class GetRegisterListParam {
	@Element(name="HEADER")
	public Header header;
	
	@Element(name="BODY")
	public Body body;
	
	public GetRegisterListParam()
	{
		header = new Header();
	}
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		@Element
		public String TYPE = "GETREGISTERLIST";
	}
	
	public static class Body
	{
		public String lTERMINAL_SN;
		
		public String REGPAT_ID;
		
//		#YY_TYPE，int，非空，预约缴费状态（ 1：预约， 2：缴费）
		public int YY_TYPE;
		
//		#PAT_ID，int，可空，患者自增编号
		public String PAT_ID;
		
//		#HOS_ID，int，可空，院区代码
		public String HOS_ID;

//		#APPT_TYPE，int，可空，号别代码-1
		private String APPT_TYPE = "";
		
//		#PAGEINDEX，int，可空，跳过记录数
		public int PAGEINDEX;
		
//		#PAGESIZE，int，可空，每页行数
		public int PAGESIZE = HConstant.PAGESIZE;
		
		public Body(String lTERMINAL_SN, String REGPAT_ID, int YY_TYPE,
				String PAT_ID, String HOS_ID, int PAGEINDEX) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.YY_TYPE = YY_TYPE;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.PAGEINDEX = PAGEINDEX;
		}
	}
	
	/**
	 * PAT_ID and HOS_ID go through HUtils.setNullValue; YY_TYPE and PAGEINDEX are ints passed
	 * unchanged.
	 */
	public static GetRegisterListParam build(Context context,int YY_TYPE,String PAT_ID,String HOS_ID, int PAGEINDEX)
	{
		GetRegisterListParam param = new GetRegisterListParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context),YY_TYPE,HUtils.setNullValue(PAT_ID),HUtils.setNullValue(HOS_ID),PAGEINDEX);
		return param;
	}
}
