/*
 * Maps the XML reply to GETSCHDEPT. An outer string element wraps ROOT, and its BODY adds hospital
 * and department codes and names plus an optional SCHLIST to the shared status fields read by
 * getCLBZ and getCLJG. Each SCHLIST child maps to an Sch holding one schedule entry's fields as
 * strings. Sch.toString builds a short label from the entry's date and time.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Out-PARAM ：GETSCHDEPT
 */
@Root(name = "string")
public class GetSchDeptBean extends BaseBean {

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

	public static class ROOT {
		@Element(name = "HEADER")
		public Header header;

		@Element(name = "BODY")
		public Body body;
	}

	@Root(strict = false)
	public static class Body extends BaseBody {
		/**
		 * Null when SCHLIST is missing; every Sch field is optional too, so any of them may be
		 * null.
		 */
		@ElementList(name = "SCHLIST", required = false)
		public List<Sch> list;
		// #HOS_ID，string，非空，院区代码
		@Element(required = false)
		public String HOS_ID;
		// #HOS_NAME，string，非空，院区名称
		@Element(required = false)
		public String HOS_NAME;
		// #DEPT_CODE，string，非空，院区科室代码
		@Element(required = false)
		public String DEPT_CODE;
		// #DEPT_NAME，string，非空，院区科室名称
		@Element(required = false)
		public String DEPT_NAME;
	}

	@Root(name = "SCH", strict = false)
	public static class Sch {
		// #SCH_DATE，date，可空，排班日期
		@Element(required = false)
		public String SCH_DATE;
		// #SCH_TIME，date，可空，排班时段（1：上午，非1：下午）
		@Element(required = false)
		public String SCH_TIME;
		// #SCH_TYPE，date，可空，排班类型（1：特需，2：急诊，非1，2：普通）
		@Element(required = false)
		public String SCH_TYPE;
		// #DOC_NO，string，非空，工号
		@Element(required = false)
		public String DOC_NO;
		// #START_TIME，date，可空，预约开始时间
		@Element(required = false)
		public String START_TIME;
		// #END_TIME，date，可空，预约结束时间
		@Element(required = false)
		public String END_TIME;
		// #DOC_ORDER，int，可空，上班次序
		@Element(required = false)
		public String DOC_ORDER;
		// #ZL_FEE，string，可空，诊疗费
		@Element(required = false)
		public String ZL_FEE;
		// #GH_FEE，string，可空，挂号费
		@Element(required = false)
		public String GH_FEE;
		// #COUNT_REM，string，可空，号次预约剩余号数
		@Element(required = false)
		public String COUNT_REM;
		// #CAN_WAIT，int，可空，是否可候诊（1：可候诊）
		@Element(required = false)
		public String CAN_WAIT;

		/**
		 * Joins SCH_DATE and SCH_TIME with four spaces, and a missing field prints as null, so
		 * SCH_DATE null with SCH_TIME 1 gives "null    1".
		 */
		@Override
		public String toString() {
			return SCH_DATE + "    " + SCH_TIME;
		}
	}
}
