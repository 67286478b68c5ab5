/*
 * Maps the charge details of an unsettled item: a total JEALL plus optional DAMEDLIST and
 * DACHKTLIST rows. getCLBZ and getCLJG read the status fields from the required BODY.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 未结算详细信息，收费项目信息
 *
 */
@Root(name = "string")
public class GetOutFeeNoPayMxBean extends BaseBean {
	@Element(name= "ROOT")
	public ROOT root;

	
	@Root
	public static class ROOT{
		@Element(name= "BODY")
		public Body body;
		@Element(name= "HEADER")
		public Header header;
	}
	
	@Root(strict = false)
	public static class Body extends BaseBody{
		/**
		 * The total is kept as text and is not parsed into a number here; it is null when absent.
		 */
		@Element(required = false)
		public String JEALL;
		
		@ElementList(name ="DAMEDLIST", required = false)
		public List<PayDamed> damedList;
		
		@ElementList(name ="DACHKTLIST", required = false)
		public List<PayDachkt> dachList;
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
