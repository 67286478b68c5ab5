/*
 * Builds the request sent under header TYPE REGISTERAPPTWAIT. build creates a fresh instance and
 * fills Body with the caller's patient, department, doctor and schedule values. It adds
 * HConstant.IMEI and the registered-patient and current-hospital ids read through HPrefenceHelp,
 * while the Header keeps its preset values.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 候诊登记参数
 */
@Root(name = "ROOT")
public class RegisterApptWaitParam {
    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Department, doctor and schedule arguments pass through HUtils.setNullValue, while PAT_ID
     * goes into Body as given, so a null PAT_ID stays null. HOS_ID is not a parameter here: it
     * always comes from the current hospital in preferences.
     */
    public static RegisterApptWaitParam build(Context context,String PAT_ID,
                                       String DEPT_CODE, String DOC_NO,
                                       String SCH_DATE, String SCH_TIME,String SCH_TYPE){
        RegisterApptWaitParam param = new RegisterApptWaitParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),
                PAT_ID,HPrefenceHelp.getCurHospitalID(context),
                HUtils.setNullValue(DEPT_CODE), HUtils.setNullValue(DOC_NO),
                HUtils.setNullValue(SCH_DATE),HUtils.setNullValue(SCH_TIME),
                HUtils.setNullValue(SCH_TYPE));
        return param;
    }

    /**
     * CZLX is fixed to "0" and TYPE to REGISTERAPPTWAIT for every request.
     */
    public static class Header {
        @Element
        public String CZLX = "0";

        @Element
        public String TYPE = "REGISTERAPPTWAIT";
    }

    /**
     * Request payload; the "" initializer on DOC_NO is replaced by the constructor's argument.
     */
    public static class Body{
         public String lTERMINAL_SN;

         public String REGPAT_ID;

         public String PAT_ID;

         public String HOS_ID;

         public String DEPT_CODE;

         public String DOC_NO = "";

         public String SCH_DATE;

         public String SCH_TIME;

         public String SCH_TYPE;

        /**
         * The parameter order is terminal serial, registered patient, patient and hospital, then
         * department, doctor and schedule values. build passes them in exactly this order, and
         * since every one is a String, a swap would still compile.
         */
        public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
                    String HOS_ID,String DEPT_CODE, String DOC_NO, String SCH_DATE,
                    String SCH_TIME, String SCH_TYPE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = HOS_ID;
            this.DEPT_CODE = DEPT_CODE;
            this.DOC_NO = DOC_NO;
            this.SCH_DATE = SCH_DATE;
            this.SCH_TIME = SCH_TIME;
            this.SCH_TYPE = SCH_TYPE;
        }
    }
}
