/*
 * Builds the paged request for the inpatient appointment waiting list, with the header fixed to
 * GETINPATAPPTWAIT and CZLX 0. build fills the body from the device serial in HConstant.IMEI, the
 * stored REGPAT_ID, and the caller's PAT_ID and DATA_TYPE passed through HUtils.setNullValue. It
 * then adds the caller's page index and the shared HConstant.PAGESIZE.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 住院预约信息请求参数
 *
 */
@Root(name = "ROOT")
public class GetInPatApptWaitParam {
	@Element(name="HEADER")
	public Header header = new Header();
	@Element(name="BODY")
	public Body body;
	
	/**
	 * PAGEINDEX is stored unchanged, so the caller moves through pages by calling build again with
	 * the next index; only build sets body.
	 */
	public static GetInPatApptWaitParam build(Context context ,String PAT_ID, String DATA_TYPE, int PAGEINDEX){
		GetInPatApptWaitParam param = new GetInPatApptWaitParam();
		param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context), HUtils.setNullValue(PAT_ID), HUtils.setNullValue(DATA_TYPE), PAGEINDEX, HConstant.PAGESIZE);
		return param;
	}
	
	public static class Header{
		@Element
		public String TYPE = "GETINPATAPPTWAIT";
		@Element
		public String CZLX = "0";
	}
	
	public static class Body{
	
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID, String DATA_TYPE, int PAGEINDEX, int PAGESIZE ) {
			super();
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.DATA_TYPE = DATA_TYPE;
			this.PAGEINDEX = PAGEINDEX;
			this.PAGESIZE = PAGESIZE;
		}
		
		public String lTERMINAL_SN;
		
		public String REGPAT_ID;
		
		public String PAT_ID;
		
		public String DATA_TYPE;
		
		public int PAGEINDEX;
		
		public int PAGESIZE;
	}
}
