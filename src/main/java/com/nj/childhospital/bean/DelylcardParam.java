/*
 * Builds the DELYLCARD request, which removes a medical card from a patient. build() supplies the
 * device id and the stored REGPAT_ID. It passes the patient id, card number and card type through
 * HUtils.setNullValue into the body.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 删除医疗卡
 * 
 */
@Root(name = "ROOT")
public class DelylcardParam {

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
	 * 生成删除医疗卡 参数
	 * 
	 * @param PAT_ID
	 * @param YLCARD_NO
	 * @param YLCARTD_TYPE
	 * @return
	 */
	public static DelylcardParam build(Context context, String PAT_ID,
			String YLCARD_NO, String YLCARTD_TYPE) {
		DelylcardParam param = new DelylcardParam();
		// Here the number comes before the type both in build() and in Body, so no arguments are
		// swapped, unlike AddylcardParam.build.
		param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
				HUtils.setNullValue(PAT_ID), HUtils.setNullValue(YLCARD_NO),
				HUtils.setNullValue(YLCARTD_TYPE));
		return param;
	}

	/**
	 * TYPE "DELYLCARD" selects the operation, and CZLX is fixed at "0".
	 */
	public static class Header {
		@Element
		public String TYPE = "DELYLCARD";
		@Element
		public String CZLX = "0";
	}

	public static class Body {
		public String lTERMINAL_SN;
		public String REGPAT_ID;
		public String PAT_ID;
		public String YLCARD_NO;
		public String YLCARTD_TYPE;

		/**
		 * Parameters are in the same order as the arguments passed by build().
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
