/*
 * Builds the request for one lab report's result details, with the header fixed to GETLISRESULTMX
 * and CZLX 0. build takes the stored REGPAT_ID and passes the caller's PAT_ID, HOS_ID, HOS_SN and
 * REPORT_SN through HUtils.setNullValue. Together these four caller values name the report whose
 * rows are requested.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 检验检结果请求参数
 *
 */
@Root(name = "ROOT")
public class GetLisResultMXParam {
	@Element(name = "BODY")
	public Body body;

	@Element(name = "HEADER")
	public Header header = new Header();

	/**
	 * Only build assigns body; header is ready from its field initializer, so a bare new instance
	 * has a header but no body.
	 */
	public static GetLisResultMXParam build(Context context,String PAT_ID, String HOS_ID, String HOS_SN, String REPORT_SN) {
		GetLisResultMXParam param = new GetLisResultMXParam();
		param.body = new Body(HPrefenceHelp.getRegpatId(context), HUtils.setNullValue(PAT_ID), HUtils.setNullValue(HOS_ID),
		        HUtils.setNullValue(HOS_SN), HUtils.setNullValue(REPORT_SN));
		return param;
	}

	public static class Body {
		/**
		 * All five body fields are required elements, and Simple XML refuses to write a required
		 * element whose value is null.
		 */
		@Element
		public String REGPAT_ID;

		@Element
		public String PAT_ID;

		@Element
		public String HOS_ID;

		@Element
		public String HOS_SN;

		@Element
		public String REPORT_SN;

		public Body(String REGPAT_ID, String PAT_ID, String HOS_ID, String HOS_SN, String REPORT_SN) {
			super();
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.HOS_ID = HOS_ID;
			this.HOS_SN = HOS_SN;
			this.REPORT_SN = REPORT_SN;
		}
	}

	public static class Header {
		@Element
		public String TYPE = "GETLISRESULTMX";
		@Element
		public String CZLX = "0";
	}
}
