/*
 * Maps the inpatient information reply. The BODY carries optional fee rows (FEELIST) and payment
 * rows (PAYLIST), together with patient IDs, a CAN_PAY value and three amounts, all kept as
 * strings. getCLBZ and getCLJG read the status fields from the required BODY.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取住院患者信息
 *
 */
@Root(name = "string")
public class GetPatHosInfoBean extends BaseBean {

	@Element(name="ROOT")
	public ROOT root;
	
	@Root
	public static class ROOT{
		@Element(name= "BODY")
		public Body body;
		@Element(name= "HEADER")
		public Header header;
	}
	
	@Root(name= "BODY", strict=false)
	public static class Body extends BaseBody {
		@ElementList(required = false, name = "FEELIST")
		public List<HosDetailFEE> feelist;
		
		@ElementList(required = false, name = "PAYLIST")
		public List<HosDetailPAY> paylist;
		
		@Element(required = false)
		public String PAT_ID;
		@Element(required = false)
		public String HOS_PAT_ID;
		/**
		 * CAN_PAY and the amounts stay as raw text, so a caller must parse them and handle null
		 * for any element the reply leaves out.
		 */
		@Element(required = false)
		public String CAN_PAY;
		@Element(required = false)
		public String JE_REMAIN;
		@Element(required = false)
		public String JE_YET;
		@Element(required = false)
		public String JE_PAY;
	}
	
	@Override
	public String getCLBZ() {
		return root.body.CLBZ;
	}

	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}
}
