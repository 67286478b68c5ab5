/*
 * Maps the hospital-list reply, a ROOT element inside an outer string element, onto fields. ROOT,
 * BODY and HEADER are required, so a successful parse leaves root.body set for getCLBZ and
 * getCLJG.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取医院列表数据
 *
 */
@Root(name = "string")
public class GetHospitalBean extends BaseBean {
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
		 * Left null, not empty, when the reply has no HOSLIST element.
		 */
		@ElementList(name ="HOSLIST", required = false)
		public List<Hospital> list;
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
}
