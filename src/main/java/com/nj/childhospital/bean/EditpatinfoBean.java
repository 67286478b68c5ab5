/*
 * Parses the edit-patient response, which wraps ROOT with HEADER and BODY inside a "string" root.
 * The getters return the body's CLBZ and CLJG.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 修改就诊人
 * 
 */
@Root(name = "string")
public class EditpatinfoBean extends BaseBean {

	/**
	 * ROOT
	 */
	@Element(name = "ROOT")
	public ROOT root;

	@Override
	public String getCLBZ() {
		// root and body are required elements, so both are set after a successful parse.
		return root.body.CLBZ;
	}

	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}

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
