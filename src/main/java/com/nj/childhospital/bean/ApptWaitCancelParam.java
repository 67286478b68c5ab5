/*
 * Builds the APPTWAITCANCEL request, which cancels a queued appointment for a patient. build()
 * fills a body with the device id, the REGPAT_ID from preferences, and the caller's patient and
 * wait ids passed through HUtils.setNullValue. The header constant fixes the request type.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 取消预约号
 * 
 */
@Root(name = "ROOT")
public class ApptWaitCancelParam {

	/**
	 * HEADER
	 */
	@Element(name = "HEADER")
	public Header header = new Header();

	/**
	 * BODY
	 */
	@Element(name = "BODY")
	public Body body;

	/**
	 * 构建APPTWAITCANCEL参数
	 * 
	 * @param context
	 * @param PAT_ID
	 * @param WAIT_ID
	 * @return
	 */
	public static ApptWaitCancelParam build(Context context, String PAT_ID,
			String WAIT_ID) {
		ApptWaitCancelParam param = new ApptWaitCancelParam();
		// REGPAT_ID is read from preferences for this context, not passed by the caller.
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
				HUtils.setNullValue(PAT_ID), HUtils.setNullValue(WAIT_ID));
		return param;
	}

	/**
	 * TYPE "APPTWAITCANCEL" selects the operation, and CZLX is fixed at "0".
	 */
	public static class Header {
		@Element
		public String TYPE = "APPTWAITCANCEL";
		@Element
		public String CZLX = "0";
	}

	public static class Body {
		public String lTERMINAL_SN;
		public String REGPAT_ID;
		public String PAT_ID;
		public String WAIT_ID;

		/**
		 * Fields are assigned in the same order as the arguments passed by build().
		 */
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
				String WAIT_ID) {
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.WAIT_ID = WAIT_ID;
		}

	}

}
