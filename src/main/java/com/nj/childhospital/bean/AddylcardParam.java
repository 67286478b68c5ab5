/*
 * Builds the ADDYLCARD request. A fixed header names the operation, and a body carries the
 * terminal id, the stored REGPAT_ID, the patient id and the card type and number. build() pulls
 * the device and preference values itself and passes the caller's strings through
 * HUtils.setNullValue.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 添加医疗卡
 * 
 */
@Root(name = "ROOT")
public class AddylcardParam {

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
	 * 生成添加医疗卡参数
	 * 
	 * @param PAT_ID
	 * @param YLCARTD_TYPE
	 * @param YLCARD_NO
	 * @return
	 */
	public static AddylcardParam build(Context context, String PAT_ID,
			String YLCARTD_TYPE, String YLCARD_NO) {
		AddylcardParam param = new AddylcardParam();
		// build() takes the type before the number, but Body takes the number first, so this call
		// swaps them. For example, build(ctx, "p", "1", "A") gives YLCARD_NO "A" and YLCARTD_TYPE
		// "1".
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
				HUtils.setNullValue(PAT_ID), HUtils.setNullValue(YLCARD_NO),
				HUtils.setNullValue(YLCARTD_TYPE));
		return param;
	}

	/**
	 * TYPE "ADDYLCARD" selects the operation, and CZLX is fixed at "0".
	 */
	public static class Header {
		@Element
		public String TYPE = "ADDYLCARD";
		@Element
		public String CZLX = "0";
	}

	public static class Body {
		public String lTERMINAL_SN;
		public String REGPAT_ID;
		public String PAT_ID;
		public String YLCARTD_TYPE;
		public String YLCARD_NO;

		/**
		 * Card number comes before card type here; any caller must keep to this order.
		 */
		public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
				String YLCARD_NO, String YLCARTD_TYPE) {
			this.lTERMINAL_SN = lTERMINAL_SN;
			this.REGPAT_ID = REGPAT_ID;
			this.PAT_ID = PAT_ID;
			this.YLCARD_NO = YLCARD_NO;
			this.YLCARTD_TYPE = YLCARTD_TYPE;
		}

	}

}
