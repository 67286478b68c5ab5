/*
 * Builds a GETFB request: a fixed HEADER (TYPE GETFB, CZLX 0) and a BODY with four values. These
 * are the terminal serial from HConstant.IMEI, the current hospital id read from preferences
 * through the Context, a mobile number and a text.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetFBParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * MOBILE_NO and TEXT are stored exactly as given, with no HUtils.setNullValue wrapping, so
     * null input stays null in the body.
     */
    public static GetFBParam build(Context context, String MOBILE_NO, String TEXT) {
        GetFBParam param = new GetFBParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getCurHospitalID(context), MOBILE_NO, TEXT);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETFB";

        @Element
        public String CZLX = "0";
    }

    public static class Body {
        public String lTERMINAL_SN;
        public String HOS_ID;
        public String MOBILE_NO;
        public String TEXT;

        public Body(String lTERMINAL_SN, String HOS_ID, String MOBILE_NO, String TEXT) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.HOS_ID = HOS_ID;
            this.MOBILE_NO = MOBILE_NO;
            this.TEXT = TEXT;
        }
    }

}
