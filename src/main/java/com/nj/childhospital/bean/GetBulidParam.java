/*
 * Builds a GETBULID request: a fixed HEADER (TYPE GETBULID, CZLX 0) and a BODY asking for one page
 * of items of a given TYPE for the current hospital. build fills the body from HConstant.IMEI, the
 * hospital id read from preferences through the Context, and the caller's TYPE and page index.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetBulidParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * TYPE and PAGEINDEX are stored exactly as given, with no HUtils.setNullValue wrapping. A null
     * TYPE therefore stays null in the body.
     */
    public static GetBulidParam build(Context context, String TYPE, int PAGEINDEX) {
        GetBulidParam param = new GetBulidParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getCurHospitalID(context), TYPE, PAGEINDEX);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETBULID";

        @Element
        public String CZLX = "0";
    }

    public static class Body {
        public String lTERMINAL_SN;
        public String HOS_ID;
        public String TYPE;
        public int PAGEINDEX;
        /**
         * The page size is fixed at 20, and build offers no way to change it.
         */
        public int PAGESIZE = 20;


        public Body(String lTERMINAL_SN, String HOS_ID,String TYPE,int PAGEINDEX) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.HOS_ID = HOS_ID;
            this.TYPE = TYPE;
            this.PAGEINDEX = PAGEINDEX;
        }
    }

}
