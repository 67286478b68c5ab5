/*
 * Parses the delete-medical-card response. Its body is the plain BaseBody, so only the CLJG and
 * CLBZ status codes are read.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 删除医疗卡
 * 
 */
@Root(name = "string")
public class DelylcardBean extends BaseBean {

	/**
	 * ROOT
	 */
	@Element(name = "ROOT")
	public ROOT root;

	/**
	 * Unlike AddylcardBean, this body has no PAT_ID element.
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

	@Override
	public String getCLBZ() {
		return root.body.CLBZ;
	}

	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}

}
