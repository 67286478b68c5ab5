/*
 * Holds the parsed reply to an appointment-save call. The outer "string" element wraps a ROOT
 * whose BODY carries the status values read by getCLBZ and getCLJG, plus the appointment details.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class RegisterApptSaveBean extends BaseBean{

    @Element(name = "ROOT")
    public ROOT root;

    @Override
    public String getCLBZ() {
        // ROOT and BODY are required elements, so after a successful parse root.body is set; on a
        // bean built by hand without them this throws NullPointerException.
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

    public static class ROOT{
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public Body body;
    }

    /**
     * With strict = false, undeclared BODY children are skipped; missing optional fields stay
     * null, except APPT_SN and APPT_ORDER, which keep "".
     */
    @Root(strict = false)
    public static class Body extends BaseBody{
        @Element(required = false)
        public String APPT_SN = "";

        @Element(required = false)
        public String APPT_PAY;

        @Element(required = false)
        public String APPT_TIPS;

        @Element(required = false)
        public String HOS_SN;

        @Element(required = false)
        public String APPT_ORDER = "";
    }
}
