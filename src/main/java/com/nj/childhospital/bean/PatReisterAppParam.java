/*
 * Builds the request object for the PATREISTERAPP operation: a ROOT with a fixed HEADER and a BODY
 * filled by the static build method. The body gets HConstant.IMEI and the caller's mobile number,
 * name, SFZ_NO, login name, password and captcha pair. It also declares profile fields that build
 * never sets, so they keep their empty-string defaults.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HConstant;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class PatReisterAppParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * No REGPAT_ID or context is used here, and arguments are passed on without
     * HUtils.setNullValue, so a null stays null.
     */
    public static PatReisterAppParam build(String mobileNo, String patName, String sfzNo, String loginName, String userPwd, String captchaId, String captcha) {
        PatReisterAppParam param = new PatReisterAppParam();
        param.body = new Body(HConstant.IMEI, mobileNo, patName, sfzNo, loginName, userPwd, captchaId, captcha);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "PATREISTERAPP";
        @Element
        public String CZLX = "0";
    }

    public static class Body {

        public Body(String lTERMINAL_SN, String mobileNo, String patName, String sfzNo, String loginName, String userPwd, String captchaId, String captcha) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.MOBILE_NO = mobileNo;
            this.PAT_NAME = patName;
            this.SFZ_NO = sfzNo;
            this.LOGIN_NAME = loginName;
            this.USER_PWD = userPwd;
            this.CAPTCHA_ID = captchaId;
            this.CAPTCHA = captcha;
        }


        public String lTERMINAL_SN;
        public String MOBILE_NO;
        public String PAT_NAME;
        public String SFZ_NO;
        /**
         * The constructor does not touch SEX, BIRTHDAY, EMAIL, ADDRESS or QQ_NO; to give them
         * values, assign the fields after build returns.
         */
        public String SEX = "";//性别
        public String BIRTHDAY = "";//生日
        public String LOGIN_NAME;
        public String USER_PWD;
        public String CAPTCHA_ID;
        public String CAPTCHA;
        public String EMAIL = "";//邮箱
        public String ADDRESS = "";//地址
        public String QQ_NO = "";//QQ
    }
}
