/*
 * Parses any response whose body has only the common CLJG and CLBZ status fields. The getters read
 * them from root.body.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class ComonBaseBean extends BaseBean {

	/**
	 * ROOT
	 */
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

	/**
	 * body is the base type, so extra body elements are dropped.
	 */
	@Root
	public static class ROOT {
		/**
		 * HEADER
		 */
		@Element(name = "HEADER")
		public Header header;

		/**
		 * BODY
		 */
		@Element(name = "BODY")
		public BaseBody body;
	}

}
