/*
 * Builds the request sent under header TYPE REGISTERPAYCANCEL. Two build overloads fill the same
 * Body from the caller's patient, hospital, APPT_SN and HOS_SN values, plus HConstant.IMEI and the
 * registered-patient id from HPrefenceHelp. They differ only in CASH_JE. Unlike the appointment
 * requests, HOS_ID comes from the caller rather than from the stored current hospital.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class RegisterPayCancelParam {
    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Variant that also sends CASH_JE; all five caller strings pass through HUtils.setNullValue
     * before reaching Body.
     */
    public static RegisterPayCancelParam build(Context context,String PAT_ID,
                                       String HOS_ID, String APPT_SN,
                                       String HOS_SN, String CASH_JE){
        RegisterPayCancelParam param = new RegisterPayCancelParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
                HUtils.setNullValue(PAT_ID), HUtils.setNullValue(HOS_ID),
                HUtils.setNullValue(APPT_SN), HUtils.setNullValue(HOS_SN)
                ,HUtils.setNullValue(CASH_JE));
        return param;
    }

    /**
     * Variant without CASH_JE. The same four caller values are passed through setNullValue, but
     * CASH_JE is given a plain null that never goes through HUtils.setNullValue, so the body's
     * CASH_JE is null.
     */
    public static RegisterPayCancelParam build(Context context,String PAT_ID,
                                               String HOS_ID, String APPT_SN,
                                               String HOS_SN){
        RegisterPayCancelParam param = new RegisterPayCancelParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
                HUtils.setNullValue(PAT_ID), HUtils.setNullValue(HOS_ID),
                HUtils.setNullValue(APPT_SN), HUtils.setNullValue(HOS_SN), null);
        return param;
    }

    /**
     * CZLX is fixed to "0" and TYPE to REGISTERPAYCANCEL.
     */
    public static class Header {
        @Element
        public String CZLX = "0";

        @Element
        public String TYPE = "REGISTERPAYCANCEL";
    }

    /**
     * Request payload; the constructor assigns every field, so none keeps a default.
     */
    public static class Body{
         public String lTERMINAL_SN;

         public String REGPAT_ID;

         public String PAT_ID;

         public String HOS_ID;

         public  String APPT_SN;

         public  String HOS_SN;

         public String CASH_JE;

        public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
                    String HOS_ID, String APPT_SN, String HOS_SN,String CASH_JE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = HOS_ID;
            this.APPT_SN = APPT_SN;
            this.HOS_SN = HOS_SN;
            this.CASH_JE = CASH_JE;
        }
    }
}
