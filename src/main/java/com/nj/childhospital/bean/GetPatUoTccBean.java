/*
 * Maps the XML reply to GETPATUOTCC. ROOT sits under an outer string element, and its BODY adds
 * optional text fields, a save time, an edit flag and HOS_SN to the shared status fields read by
 * getCLBZ and getCLJG.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Out-PARAM ：GETPATUOTCC
 */
@Root(name = "string")
public class GetPatUoTccBean extends BaseBean{
	
	@Element(name = "ROOT")
	public ROOT root;

	@Override
	public String getCLBZ() {
		return root.body.CLBZ;
	}
	
	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}
	
	public static class ROOT
	{
		@Element(name="HEADER")
		public Header header;
		
		@Element(name="BODY")
		public Body body;
	}
	
	@Root(strict=false)
	public static class Body extends BaseBody
	{
//		#COMPLAINT，string，可空，主诉
		@Element(required=false)
		public String COMPLAINT = " ";
		
//		#HPC，string，可空，现病史
		@Element(required=false)
		public String HPC = " ";
		
//		#PMH，string，可空，既往史
		@Element(required=false)
		public String PMH = " ";
		
//		#SAVE_TIME，date，可空，保存时间		
		@Element(required=false)
		public String SAVE_TIME;
		
//		#CAN_EDIT，string，可空，是否可编辑（0：是， 非0：否）		
		@Element(required=false)
		public String CAN_EDIT;

//		#HOS_SN，string，可空，门诊流水号	
		@Element(required=false)
		public String HOS_SN;
		
	}
	
}
