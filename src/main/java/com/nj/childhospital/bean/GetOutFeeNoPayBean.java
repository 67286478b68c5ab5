/*
 * Maps the reply listing unsettled outpatient fees: an optional PRELIST of PayUnDoPre rows and the
 * status fields that getCLBZ and getCLJG read from the required BODY.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取未结算信息
 *
 */
@Root(name = "string")
public class GetOutFeeNoPayBean extends BaseBean {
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
		 * Left null when the reply has no PRELIST element.
		 */
		@ElementList(name ="PRELIST", required = false)
		public List<PayUnDoPre> prelist;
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
