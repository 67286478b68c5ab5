/*
 * Maps the XML reply to GETPATINFBYHOSNO. An outer string element wraps ROOT, whose BODY carries
 * the shared status fields read by getCLBZ and getCLJG and five optional patient fields.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Out-PARAM ：GETPATINFBYHOSNO
 */
@Root(name = "string")
public class GetPatinfByhosnoBean extends BaseBean{
	@Root
	public static class ROOT{
		@Element(name = "HEADER")
		public Header header;

		@Element(name = "BODY")
		public Body body;
	}
	@Element(name = "ROOT")
	public ROOT root;
	/**
	 * Both getters dereference root.body, so call them only after a reply has been parsed into
	 * this object.
	 */
	@Override
	public String getCLBZ() {
		return root.body.CLBZ;
	}

	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}

	@Root(strict = false)
	public static class Body extends BaseBody {
		// #PAT_NAME，string，可空，姓名
		@Element(required = false)
		public String PAT_NAME;

		// #SEX，string，可空，性别
		@Element(required = false)
		public String SEX;

		// #HIN_TIME date，可空，住院时间
		@Element(required = false)
		public String HIN_TIME;

		// #HOS_NO，string，可空，住院号
		@Element(required = false)
		public String HOS_NO;

		// #HOS_PAT_ID，string，可空，住院流水
		@Element(required = false)
		public String HOS_PAT_ID;

	}

}
