/*
 * Maps the lab-report list reply: an optional LISREPORTLIST of LisReport rows and a page count.
 * getCLBZ and getCLJG read the status fields from the required BODY.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 检验报告列表
 *
 */
@Root(name = "string")
public class GetLisReportBean extends BaseBean {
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
		@ElementList(name ="LISREPORTLIST", required = false)
		public List<LisReport> list;
		/**
		 * Stays 0 when PAGE_COUNT is missing; a null list and a zero count then both mean no data
		 * was returned.
		 */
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
