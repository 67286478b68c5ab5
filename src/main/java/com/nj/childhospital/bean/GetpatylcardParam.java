/*
 * Builds the GETPATYLCARD request for one patient. build puts HConstant.IMEI, the REGPAT_ID read
 * through HPrefenceHelp and the caller's PAT_ID into the BODY, under a fixed HEADER in ROOT.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetpatylcardParam {
    public static class Header
    {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETPATYLCARD";
    }

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Body
    {
        public Body(String lTERMINAL_SN,String REGPAT_ID,String PAT_ID)
        {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
        }
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String PAT_ID;
    }


    @Element(name = "BODY")
    public Body body;

    /**
     * PAT_ID is stored as given, without HUtils.setNullValue. The context serves only the
     * REGPAT_ID lookup, and no hospital ID is placed in the body.
     */
    public static GetpatylcardParam build(Context context,String PAT_ID)
    {
        GetpatylcardParam g = new GetpatylcardParam();
        g.body = new GetpatylcardParam.Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),PAT_ID);
        return g;
    }
    
}
