/*
 * Builds the GETCONINFO request. build takes the deal type, patient, business type, business
 * serial and JE from the caller and adds three values it fetches itself: HConstant.IMEI, plus the
 * REGPAT_ID and current hospital ID that HPrefenceHelp reads with the given Context. The result is
 * a ROOT holding the fixed HEADER and that BODY.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="ROOT")
public class GetUpTnParam {
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETCONINFO";
    }
    public static class Body {
        public Body(String lTERMINAL_SN,String REGPAT_ID,String HOS_ID,String DEAL_TYPE,String PAT_ID,String BIZ_TYPE,String BIZ_SN,String JE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.HOS_ID = HOS_ID;
            this.DEAL_TYPE = DEAL_TYPE;
            this.PAT_ID = PAT_ID;
            this.BIZ_TYPE =BIZ_TYPE;
            this.BIZ_SN = BIZ_SN;
            this.JE = JE;
        }
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String HOS_ID;
        public String DEAL_TYPE;
        public String PAT_ID;
        public String BIZ_TYPE;
        public String BIZ_SN;
        public String JE;
    }


    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * DEAL_TYPE and PAT_ID are stored as given, while BIZ_TYPE, BIZ_SN and JE pass through
     * HUtils.setNullValue. The context is used only for the two HPrefenceHelp lookups, whose
     * results are captured into the body when this runs.
     */
    public static GetUpTnParam build(Context context, String DEAL_TYPE, String PAT_ID, String BIZ_TYPE, String BIZ_SN, String JE)
    {
        GetUpTnParam g = new GetUpTnParam();
        g.body = new GetUpTnParam.Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),HPrefenceHelp.getCurHospitalID(context),DEAL_TYPE,PAT_ID, HUtils.setNullValue(BIZ_TYPE), HUtils.setNullValue(BIZ_SN),HUtils.setNullValue(JE));
        return g;
    }




}
