/*
 * Builds a GETGOODSCATE request: a fixed HEADER (TYPE GETGOODSCATE, CZLX 0) and a BODY asking for
 * one page of categories for the current hospital. build fills the body from HConstant.IMEI, the
 * hospital id read from preferences through the Context, and the caller's page index.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetGoodsCateParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    public static GetGoodsCateParam build(Context context, int PAGEINDEX) {
        GetGoodsCateParam param = new GetGoodsCateParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getCurHospitalID(context), PAGEINDEX);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETGOODSCATE";

        @Element
        public String CZLX = "0";
    }

    public static class Body {
        public int PAGEINDEX;
        public String lTERMINAL_SN;
        public String HOS_ID;
        /**
         * The page size is fixed at 20. build passes only the page index.
         */
        public int PAGESIZE = 20;

        public Body(String lTERMINAL_SN, String HOS_ID, int PAGEINDEX) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.PAGEINDEX = PAGEINDEX;
            this.HOS_ID = HOS_ID;
        }
    }

}
