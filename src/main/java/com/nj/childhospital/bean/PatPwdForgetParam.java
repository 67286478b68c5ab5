/*
 * Builds the request object for the PATPWDFOEGET operation: a ROOT with a fixed HEADER and a BODY
 * that only the static build method fills. The body gets HConstant.IMEI, the mobile number,
 * SFZ_NO, the new password and the captcha pair.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HConstant;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class PatPwdForgetParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Arguments pass on unchanged, with no HUtils.setNullValue step, and userPwd moves from third
     * position here to last in the Body constructor.
     */
    public static PatPwdForgetParam build(String mobileNo, String sfzNo, String userPwd, String captchaId, String captcha) {
        PatPwdForgetParam param = new PatPwdForgetParam();
        param.body = new Body(HConstant.IMEI, mobileNo, sfzNo, captchaId, captcha, userPwd);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "PATPWDFOEGET";
        @Element
        public String CZLX = "0";
    }

    public static class Body {

        public Body(String lTERMINAL_SN, String mobileNo, String sfzNo, String captchaId, String captcha, String userPwd) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.MOBILE_NO = mobileNo;
            this.SFZ_NO = sfzNo;
            this.CAPTCHA_ID = captchaId;
            this.CAPTCHA = captcha;
            this.USER_PWD = userPwd;
        }

        public String lTERMINAL_SN;
        public String MOBILE_NO;
        public String SFZ_NO;
        public String USER_PWD;
        /**
         * These empty-string defaults are replaced by whatever the constructor receives, null
         * included.
         */
        public String CAPTCHA_ID ="";
        public String CAPTCHA ="";
    }
}
