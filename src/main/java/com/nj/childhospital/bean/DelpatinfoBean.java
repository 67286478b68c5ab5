/*
 * Parses the delete-patient response from a "string" root with ROOT, HEADER and BODY. The getters
 * read the body's status fields.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 就诊人删除
 * 
 */
@Root(name = "string")
public class DelpatinfoBean extends BaseBean {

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
		public Body body;
	}

	/**
	 * Adds an optional PAT_ID to the common status fields.
	 */
	@Root(strict = false)
	public static class Body extends BaseBody {
		/** 部分异常，才有值 **/
		@Element(required = false)
		public String PAT_ID;
	}
}
