/*
 * Builds the request object for the SAVEPATUOTCC service call, which Simple XML writes as a ROOT
 * element holding a HEADER and a BODY. The constructor fills the fixed header. build then attaches
 * a Body, taking REGPAT_ID from stored preferences rather than from its arguments and passing
 * every other value through HUtils.setNullValue.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * IN-PARAM ：SAVEPATUOTCC
 */
@Root(name = "ROOT")
public class SavePatUoTccParam {
	@Element(name="HEADER")
	public Header header;
	
	@Element(name="BODY")
	public Body body;
	
	public SavePatUoTccParam()
	{
		// Only the header is created here; build assigns body.
		header = new Header();
	}
	
	public static class Header
	{
		@Element
		public String CZLX = "0";
		
		/**
		 * Fixed operation name that identifies this request to the service.
		 */
		@Element
		public String TYPE = "SAVEPATUOTCC";
	}
	
	public static class Body
	{
		public String REGPAT_ID;
		
//		#PAT_ID，int，非空，患者自增编号
		public String PAT_ID;
		
//		#HOS_ID，int，非空，院区代码
		public String HOS_ID;
		
//		#HOS_SN，int，非空，门诊流水号
		public String HOS_SN;
		
//		#COMPLAINT，string，可空，主诉
		public String COMPLAINT;
		
//		#HPC，string，可空，现病史
		public String HPC;
		
//		#PMH，string，可空，既往史
		public String PMH;
		/**
		 * Arguments follow field order, with the logged-in REGPAT_ID first.
		 */
		public Body(String REGPAT_ID, String PAT_ID, String HOS_ID,
				String HOS_SN, String COMPLAINT, String HPC, String PMH) {
			super();
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.HOS_SN = HOS_SN;
			this.COMPLAINT = COMPLAINT;
			this.HPC = HPC;
			this.PMH = PMH;
		}
	}
	
	public static SavePatUoTccParam build(Context context,String PAT_ID,String HOS_ID,String HOS_SN,String COMPLAINT,String HPC,String PMH)
	{
		SavePatUoTccParam param = new SavePatUoTccParam();
		// HPrefenceHelp.getRegpatId returns the empty string when no key is stored, so with no
		// logged-in user REGPAT_ID is "" rather than null.
		param.body = new Body(HPrefenceHelp.getRegpatId(context),HUtils.setNullValue(PAT_ID),HUtils.setNullValue(HOS_ID),HUtils.setNullValue(HOS_SN),
				HUtils.setNullValue(COMPLAINT),HUtils.setNullValue(HPC),HUtils.setNullValue(PMH));
		return param;
	}
}
