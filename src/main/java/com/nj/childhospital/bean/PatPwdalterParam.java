/*
 * Builds the request object for the PATPDWDALTER operation: a ROOT with a fixed HEADER and a BODY
 * that the static build method fills. The body gets HConstant.IMEI, the REGPAT_ID HPrefenceHelp
 * holds for the context, the mobile number and the old and new passwords.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class PatPwdalterParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Values go through unchanged; unlike OutFeeRetSaveParam.build there is no HUtils.setNullValue
     * step, so a null argument stays null in the body.
     */
    public static PatPwdalterParam build(Context mContext, String mobileNo, String oldPwd, String userPwd) {
        PatPwdalterParam param = new PatPwdalterParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(mContext), mobileNo,oldPwd, userPwd);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "PATPDWDALTER";
        @Element
        public String CZLX = "0";
    }

    public static class Body {

        /**
         * REGPAT_ID is the second argument here, and build reads it from the context instead of
         * taking it from its caller.
         */
        public Body(String lTERMINAL_SN, String REGPAT_ID,String MOBILE_NO, String oldPwd, String userPwd) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.MOBILE_NO = MOBILE_NO;
            this.REGPAT_ID=REGPAT_ID;
            this.USER_OLDPWD = oldPwd;
            this.USER_PWD = userPwd;
        }

        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String MOBILE_NO;
        public String USER_OLDPWD;
        public String USER_PWD;
      }
}
