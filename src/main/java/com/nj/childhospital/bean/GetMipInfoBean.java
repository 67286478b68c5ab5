/*
 * Maps the news-information reply: an optional MIPLIST of MIP items and a page count, plus the
 * status fields read from the required BODY. Each MIP holds an ID, a title and a URL, all optional
 * strings.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 资讯信息
 *
 */
@Root(name = "string")
public class GetMipInfoBean extends BaseBean {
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
		@ElementList(name ="MIPLIST", required = false)
		public List<MIP> list;
		@Element(required = false)
		public int PAGE_COUNT;
	}
	
	@Override
	public String getCLBZ() {
		return root.body.CLBZ;
	}
	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}
	
	@Root(strict = false, name = "MIP")
	public static class MIP {
		@Element(required = false)
		public String MIP_ID;
		@Element(required = false)
		public String TITLE;
		@Element(required = false)
		public String URL;
		/**
		 * Returns TITLE, so anything that displays a MIP through toString shows its title; the
		 * result is null when TITLE was absent.
		 */
		@Override
		public String toString() {
			return TITLE;
		}
	}
}
