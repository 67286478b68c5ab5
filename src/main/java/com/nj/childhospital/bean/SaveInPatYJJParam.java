/*
 * Builds the request sent under header TYPE SAVEINPATYJJ. build fills Body from the caller's
 * patient, hospital, HOS_NO, HOS_PAT_ID, CASH_JE, ORDERID and deal values, each passed through
 * HUtils.setNullValue. It adds HConstant.IMEI and the registered-patient id from HPrefenceHelp,
 * and stamps DEAL_TIME with the current time.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class SaveInPatYJJParam {
    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * HOS_ID comes from the caller here, not from the stored current hospital as in
     * RegisterPaySaveParam. DEAL_TIME uses the pattern yyyy-MM-dd HH:mm:ss, taken at the moment
     * build runs.
     */
    public static SaveInPatYJJParam build(Context context,String PAT_ID
                        ,String HOS_ID,String HOS_NO,String HOS_PAT_ID
                        ,String CASH_JE,String ORDERID,String DEAL_STATES,String DEAL_TYPE){
        SaveInPatYJJParam param = new SaveInPatYJJParam();
        // Arguments must follow the constructor order, which puts DEAL_STATES, then DEAL_TIME,
        // then DEAL_TYPE. All are Strings, so a misplaced value compiles and only shows up in the
        // sent request.
        param.body = new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(context),
                HUtils.setNullValue(PAT_ID),HUtils.setNullValue(HOS_ID),HUtils.setNullValue(HOS_NO),
                HUtils.setNullValue(HOS_PAT_ID),HUtils.setNullValue(CASH_JE),HUtils.setNullValue(ORDERID),
                HUtils.setNullValue(DEAL_STATES), HUtils.getNowTime("yyyy-MM-dd HH:mm:ss"),
                HUtils.setNullValue(DEAL_TYPE));
        return param;
    }

    /**
     * CZLX is fixed to "0" and TYPE to SAVEINPATYJJ, and each request instance gets its own
     * Header.
     */
    public static class Header {

        @Element
        public String CZLX = "0";

        @Element
        public String TYPE = "SAVEINPATYJJ";
    }

    /**
     * Request payload; the constructor sets all eleven fields, so none keeps a default.
     */
    public static class Body {
         public String lTERMINAL_SN;

         public String REGPAT_ID;

         public String PAT_ID;

         public String HOS_ID;

         public String HOS_NO;

         public String HOS_PAT_ID;

         public String CASH_JE;

         public String ORDERID;

         public String DEAL_STATES;

         public String DEAL_TIME;

         public String DEAL_TYPE;

        /**
         * Stores each argument unchanged with no null checks; caller values are passed through
         * setNullValue in build before they arrive here.
         */
        public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID,
                    String HOS_ID, String HOS_NO, String HOS_PAT_ID,
                    String CASH_JE, String ORDERID, String DEAL_STATES,
                    String DEAL_TIME,String DEAL_TYPE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_NO = HOS_NO;
            this.HOS_PAT_ID = HOS_PAT_ID;
            this.CASH_JE = CASH_JE;
            this.ORDERID = ORDERID;
            this.DEAL_STATES = DEAL_STATES;
            this.DEAL_TIME = DEAL_TIME;
            this.DEAL_TYPE = DEAL_TYPE;
        }
    }
}
