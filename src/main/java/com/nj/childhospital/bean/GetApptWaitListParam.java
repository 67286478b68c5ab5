/*
 * Builds the GETAPPTWAITLIST request: a ROOT with a fixed HEADER (TYPE GETAPPTWAITLIST, CZLX 0)
 * and a BODY of three values. These are the terminal serial from HConstant.IMEI, the REGPAT_ID
 * read from preferences through the Context, and one patient id. Each build call makes a new
 * instance and reads the stored REGPAT_ID at that moment.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetApptWaitListParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    public static GetApptWaitListParam build(Context context, String PAT_ID) {
        GetApptWaitListParam param = new GetApptWaitListParam();
        // Only PAT_ID goes through HUtils.setNullValue. The terminal serial and REGPAT_ID are
        // passed on as returned.
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context), HUtils.setNullValue(PAT_ID));
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETAPPTWAITLIST";

        @Element
        public String CZLX = "0";
    }

    public static class Body {
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String PAT_ID;

        public Body(String lTERMINAL_SN, String REGPAT_ID, String PAT_ID) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
        }
    }

}
