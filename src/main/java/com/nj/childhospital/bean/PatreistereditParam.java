/*
 * Builds the request object for the PATREISTEREDIT operation: a ROOT with a fixed HEADER and a
 * BODY whose fields each carry an @Element annotation. build passes every caller value through
 * HUtils.setNullValue, puts HConstant.IMEI first and appends the REGPAT_ID that HPrefenceHelp
 * holds for the context.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class PatreistereditParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * REGPAT_ID is read from the context here and passed as the last constructor argument, so the
     * caller never supplies it.
     */
    public static PatreistereditParam build(Context mContext, String birthday, String mobileNo, String sex, String address, String patName, String email, String qqNo) {
        PatreistereditParam param = new PatreistereditParam();
        param.body = new Body(HConstant.IMEI, HUtils.setNullValue(birthday), HUtils.setNullValue(mobileNo), HUtils.setNullValue(sex), HUtils.setNullValue(address), HUtils.setNullValue(patName), HUtils.setNullValue(email), HUtils.setNullValue(qqNo), HPrefenceHelp.getRegpatId(mContext));
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "PATREISTEREDIT";
        @Element
        public String CZLX = "0";
    }

    public static class Body {

        /**
         * Argument order is lTERMINAL_SN, birthday, mobileNo, sex, address, patName, email, qqNo,
         * regpatId. All nine are Strings, so a swapped pair compiles without error; keep build in
         * step with this list.
         */
        public Body(String lTERMINAL_SN, String birthday, String mobileNo, String sex, String address, String patName, String email, String qqNo, String regpatId) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.BIRTHDAY = birthday;
            this.MOBILE_NO = mobileNo;
            this.SEX = sex;
            this.ADDRESS = address;
            this.PAT_NAME = patName;
            this.EMAIL = email;
            this.QQ_NO = qqNo;
            this.REGPAT_ID = regpatId;

        }

        @Element
        public String lTERMINAL_SN;
        @Element
        public String BIRTHDAY;
        @Element
        public String MOBILE_NO;
        @Element
        public String SEX;
        @Element
        public String ADDRESS;
        @Element
        public String PAT_NAME;
        @Element
        public String EMAIL;
        @Element
        public String QQ_NO;
        @Element
        public String REGPAT_ID;
    }
}
