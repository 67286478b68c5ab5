/*
 * Builds the request sent under header TYPE REGISTERPAYSAVE. build reads the current Hospital
 * object for HOS_ID and stamps DEAL_TIME from the local clock. It runs the caller's payment values
 * through HUtils.setNullValue and passes everything, with HConstant.IMEI and the
 * registered-patient id, to the Body constructor.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class RegisterPaySaveParam {
    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Builds the request; HOS_ID comes from the current hospital, DEAL_TIME is the current time.
     */
    public static RegisterPaySaveParam build(Context context,String HOS_SN,String PAT_ID,
                                       String APPT_SN,String CASH_JE,
                                             String ORDERID, String DEAL_TYPE, String DEAL_STATES){
        RegisterPaySaveParam param = new RegisterPaySaveParam();
        // build needs getCurHospital to return a non-null Hospital, because its HOS_ID is read
        // directly below and is not passed through setNullValue.
        Hospital hospital = HPrefenceHelp.getCurHospital(context);
        // Body takes HOS_ID before HOS_SN, and DEAL_STATES before DEAL_TYPE, while build's
        // parameters list DEAL_TYPE before DEAL_STATES; this call puts them back in constructor
        // order. DEAL_TIME is formatted with the pattern yyyy-MM-dd HH:mm:ss.
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
                hospital.HOS_ID, HUtils.setNullValue(HOS_SN), HUtils.setNullValue(PAT_ID)
                ,HUtils.setNullValue(APPT_SN),HUtils.setNullValue(CASH_JE),
                HUtils.setNullValue(ORDERID),HUtils.getNowTime("yyyy-MM-dd HH:mm:ss"),
                HUtils.setNullValue(DEAL_STATES),HUtils.setNullValue(DEAL_TYPE));
        return param;
    }

    /**
     * CZLX is fixed to "0" and TYPE to REGISTERPAYSAVE.
     */
    public static class Header {
        @Element
        public String CZLX = "0";

        @Element
        public String TYPE = "REGISTERPAYSAVE";
    }

    /**
     * Request payload; field declaration order differs from constructor order, and the constructor
     * assigns every field by name.
     */
    public static class Body{
         public String lTERMINAL_SN;

         public String REGPAT_ID;

         public String PAT_ID;

         public String HOS_ID;

         public String HOS_SN;

         public  String APPT_SN;

         public String CASH_JE;

        public String ORDERID;

        public String DEAL_TIME;

        public String DEAL_STATES;
        public String DEAL_TYPE;

        /**
         * DEAL_TIME comes before DEAL_STATES and DEAL_TYPE here, whereas SaveInPatYJJParam.Body
         * puts DEAL_STATES first, so calls copied between the two need reordering.
         */
        public Body(String lTERMINAL_SN, String REGPAT_ID, String HOS_ID,
                    String HOS_SN,String PAT_ID, String APPT_SN,
                    String CASH_JE, String ORDERID,
                    String DEAL_TIME, String DEAL_STATES,String DEAL_TYPE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_SN = HOS_SN;
            this.APPT_SN = APPT_SN;
            this.CASH_JE = CASH_JE;
            this.ORDERID = ORDERID;
            this.DEAL_TIME = DEAL_TIME;
            this.DEAL_STATES = DEAL_STATES;
            this.DEAL_TYPE = DEAL_TYPE;
        }
    }
}
