/*
 * Builds the GETREGPATINFO request. Its BODY holds just HConstant.IMEI and the REGPAT_ID that
 * HPrefenceHelp reads from the given Context, placed with a fixed HEADER inside ROOT.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetregpatinfoParam {
    public static class Header
    {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETREGPATINFO";
    }

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Body
    {
        public Body(String lTERMINAL_SN,String REGPAT_ID)
        {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
        }
        public String lTERMINAL_SN;
        public String REGPAT_ID;
    }


    @Element(name = "BODY")
    public Body body;

    /**
     * Takes no query values from the caller; both body values come from HConstant and stored
     * preferences at the moment of the call.
     */
    public static GetregpatinfoParam build(Context context)
    {
        GetregpatinfoParam g = new GetregpatinfoParam();
        g.body = new GetregpatinfoParam.Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context));
        return g;
    }
}
