/*
 * Builds the GETVALIDNUM request. build combines the caller's VALID_TYPE with HConstant.IMEI and
 * with the REGPAT_ID and current hospital ID read through HPrefenceHelp. It places them in the
 * BODY under a fixed HEADER inside ROOT.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetValidNumParam {
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETVALIDNUM";
    }
    public static class Body {
        public Body(String lTERMINAL_SN,String REGPAT_ID,String HOS_ID,String VALID_TYPE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.HOS_ID = HOS_ID;
            this.VALID_TYPE = VALID_TYPE;

        }
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String HOS_ID;
        public String VALID_TYPE;
    }


    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Both preference values are read when build runs, so a later change to the stored hospital
     * affects only requests built afterwards. VALID_TYPE alone goes through HUtils.setNullValue.
     */
    public static GetValidNumParam build(Context context, String VALID_TYPE)
    {
        GetValidNumParam g = new GetValidNumParam();
        g.body = new GetValidNumParam.Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context), HPrefenceHelp.getCurHospitalID(context),HUtils.setNullValue(VALID_TYPE));
        return g;
    }
    
}
