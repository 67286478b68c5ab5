/*
 * Builds the GETOUTQUEUEMY request, which takes no values from the caller. build fills the BODY
 * with HConstant.IMEI and with the REGPAT_ID and current hospital ID read through HPrefenceHelp,
 * under a fixed HEADER in ROOT.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetoutQueuemyParam {
    public static class Header
    {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETOUTQUEUEMY";
    }

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Body
    {
        public Body(String lTERMINAL_SN,String REGPAT_ID,String HOS_ID)
        {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.HOS_ID = HOS_ID;
        }
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String HOS_ID;
    }


    @Element(name = "BODY")
    public Body body;

    /**
     * Every body value is taken when build runs, from HConstant and the context's preferences.
     * Calling it again after those change yields a different body.
     */
    public static GetoutQueuemyParam build(Context context)
    {
        GetoutQueuemyParam g = new GetoutQueuemyParam();
        g.body = new GetoutQueuemyParam.Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),HPrefenceHelp.getCurHospitalID(context));
        return g;
    }
}
