/*
 * Builds the request object for the INPATAPPTWAIT call: a ROOT element with a fixed HEADER of CZLX
 * "0" and TYPE "INPATAPPTWAIT", and a BODY describing the patient, hospital and requested
 * department. build() is the entry point. It adds the terminal serial from HConstant.IMEI and the
 * REGPAT_ID read through HPrefenceHelp with the given Context, so callers supply only the
 * appointment details.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class InPatApptWaitParam {
    @Element(name = "HEADER")
    public Header header = new Header();
    @Element(name = "BODY")
    public Body body;

    public static class Header {
        @Element()
        public String CZLX = "0";
        @Element()
        public String TYPE = "INPATAPPTWAIT";
    }

    public static class Body {
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String PAT_ID;
        public String HOS_ID;
        public String DEPT_CODE;
        public String DEADLINE;
        public String DIAGONOSE;
        public String DESCR;

        public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID, String HOS_ID,
                    String DEPT_CODE, String DEADLINE, String DIAGONOSE, String DESCR) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = HOS_ID;
            this.DEPT_CODE = DEPT_CODE;
            this.DEADLINE = DEADLINE;
            this.DIAGONOSE = DIAGONOSE;
            this.DESCR = DESCR;
        }
    }

    public static InPatApptWaitParam build(Context context, String PAT_ID, String HOS_ID,
                                           String DEPT_CODE, String DEADLINE, String DIAGONOSE,
                                           String DESCR) {
        InPatApptWaitParam param = new InPatApptWaitParam();
        // Only the four trailing fields pass through HUtils.setNullValue; PAT_ID and HOS_ID go
        // into the body exactly as given, including null. The Body arguments are positional, so
        // their order here must follow the constructor.
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context), PAT_ID,
                HOS_ID, HUtils.setNullValue(DEPT_CODE), HUtils.setNullValue(DEADLINE),
                HUtils.setNullValue(DIAGONOSE), HUtils.setNullValue(DESCR));
        return param;
    }
}
