/*
 * Builds the request object for an EDITPATINFO call: a ROOT element holding a fixed HEADER and a
 * BODY of patient details. Callers use the static build method. It fills the body from the device
 * identifier in HConstant.IMEI, the REGPAT_ID read from preferences through the given Context, and
 * eight caller fields. Header values come from field initializers, so every instance sends TYPE
 * EDITPATINFO with CZLX 1.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class EditpatinfoParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Each of the eight caller strings passes through HUtils.setNullValue before it reaches the
     * body. The terminal serial and REGPAT_ID are used exactly as returned. The Context serves
     * only for the preference lookup.
     */
    public static EditpatinfoParam build(Context context, String PAT_ID, String PAT_NAME, String SEX, String BIRTHDAY, String GUARDIAN_NAME,
                                         String MOBILE_NO, String ADDRESS, String SFZ_NO) {
        EditpatinfoParam param = new EditpatinfoParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context), HUtils.setNullValue(PAT_ID), HUtils.setNullValue(PAT_NAME), HUtils.setNullValue(SEX), HUtils.setNullValue(BIRTHDAY),
                HUtils.setNullValue(GUARDIAN_NAME), HUtils.setNullValue(MOBILE_NO), HUtils.setNullValue(ADDRESS), HUtils.setNullValue(SFZ_NO));
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "EDITPATINFO";

        @Element
        public String CZLX = "1";
    }

    public static class Body {
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String PAT_ID;
        public String PAT_NAME;
        public String SEX;
        public String BIRTHDAY;
        public String GUARDIAN_NAME;
        public String MOBILE_NO;
        public String ADDRESS;
        public String SFZ_NO;
        /**
         * This field is not a constructor argument, so it starts as an empty string and stays that
         * way unless a caller assigns it after build.
         */
        public String GUARDIAN_SFZ_NO = "";

        public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID, String PAT_NAME, String SEX, String BIRTHDAY, String GUARDIAN_NAME,
                    String MOBILE_NO, String ADDRESS, String SFZ_NO) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.PAT_NAME = PAT_NAME;
            this.SEX = SEX;
            this.BIRTHDAY = BIRTHDAY;
            this.GUARDIAN_NAME = GUARDIAN_NAME;
            this.MOBILE_NO = MOBILE_NO;
            this.ADDRESS = ADDRESS;
            this.SFZ_NO = SFZ_NO;
        }
    }

}
