/*
 * Maps the detail reply for one lab report, which can carry two kinds of result rows: bacterial
 * rows under LISREPORTBACTERIALLIST and ordinary rows under LISREPORTCOMMONLIST. Both lists are
 * optional, so either may be null after parsing and a caller has to check each one. getCLBZ and
 * getCLJG read the status fields from the required BODY.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 检验检结果
 *
 */
@Root(name = "string")
public class GetLisResultMXBean extends BaseBean {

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
		@Element(name = "BODY")
		public Body body;

		@Element(name = "HEADER")
		public Header header;
	}

	/**
	 * strict = false makes the parser skip BODY children that have no matching field here, instead
	 * of failing the whole parse.
	 */
	@Root(strict = false)
	public static class Body extends BaseBody {
		/**
		 * Each entry is read into LisReporBacterial; when the element is absent the field stays
		 * null rather than an empty list.
		 */
		@ElementList(name = "LISREPORTBACTERIALLIST", required = false)
		public List<LisReporBacterial> bacterialList;

		@ElementList(name = "LISREPORTCOMMONLIST", required = false)
		public List<LisReportCommon> commonList;
	}

	/**
	 * 细菌检验项目
	 */
	@Root(strict = false, name = "LISREPORTBACTERIALLIST")
	public static class LisReporBacterial {
		/**
		 * Every field of this row class is an optional String, so values such as BACT_NUM arrive
		 * as text and stay null when their element is missing.
		 */
		@Element(required = false)
		public String TEST_CONDITION;

		/**
		 * 项目名称
		 */
		@Element(required = false)
		public String ITEM_NAME;

		/**
		 * 培养方式
		 */
		@Element(required = false)
		public String SUBSTRATE;

		@Element(required = false)
		public String TEST_METHODS;

		/**
		 * 采样时间
		 */
		@Element(required = false)
		public String TEST_TIME;

		@Element(required = false)
		public String TEST_RESULT;

		/**
		 * 报告类型（细菌检验）
		 */
		@Element(required = false)
		public String VALUE_TYPE;

		/**
		 * 项目代码（细菌检验）
		 */
		@Element(required = false)
		public String ITEM_CODE;
		/**
		 * 细菌代码（细菌检验）
		 */
		@Element(required = false)
		public String BACT_CODE;

		/**
		 * 细菌名称
		 */
		@Element(required = false)
		public String BACT_NAME;
		/**
		 * 项目值（细菌检验）
		 */
		@Element(required = false)
		public String ITEM_VALUE;

		/**
		 * 菌落数（细菌检验）
		 */
		@Element(required = false)
		public String BACT_NUM;
	}

	/**
	 * 普通检验项目
	 */
	@Root(strict = false, name = "LISREPORTCOMMON")
	public static class LisReportCommon {
		/**
		 * 项目名称
		 */
		@Element(required = false)
		public String ITEM_NAME;

		/**
		 * 项目代码
		 */
		@Element(required = false)
		public String ITEM_CODE;
		/**
		 * 项目结果
		 */
		@Element(required = false)
		public String ITEM_RESULT;
		/**
		 * 报告类型
		 */
		@Element(required = false)
		public String VALUE_TYPE;
		
		/**
		 * 值
		 */
		@Element(required = false)
		public String ITEM_VALUE;
		
		/**
		 * 参考值
		 */
		@Element(required = false)
		public String ITEM_REFRENCE;
		
		/**
		 * 单位
		 */
		@Element(required = false)
		public String ITEM_UNIT;
		
	}
}
