/*
 * Builds a GETCP request: ROOT with a fixed HEADER (TYPE GETCP, CZLX 0) and a BODY of two values.
 * These are the terminal serial from HConstant.IMEI and the current hospital id read from
 * preferences through the Context. No paging or filter values are sent.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetCpParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * A new param is made on each call, and the hospital id is read at that time. A later change
     * of the stored hospital affects only params built afterwards.
     */
    public static GetCpParam build(Context context) {
        GetCpParam param = new GetCpParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getCurHospitalID(context));
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETCP";

        @Element
        public String CZLX = "0";
    }

    public static class Body {
        public String lTERMINAL_SN;
        public String HOS_ID;

        public Body(String lTERMINAL_SN, String HOS_ID) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.HOS_ID = HOS_ID;
        }
    }

}
