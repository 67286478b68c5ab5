/*
 * Builds a GETGOODSMX request: a fixed HEADER (TYPE GETGOODSMX, CZLX 0) and a BODY asking for one
 * page of items within a category. build fills the body from HConstant.IMEI, the hospital id read
 * from preferences through the Context, the category code and the page index.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetGoodsMXParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    public static GetGoodsMXParam build(Context context, String CATE_CODE, int PAGEINDEX) {
        GetGoodsMXParam param = new GetGoodsMXParam();
        // Only CATE_CODE passes through HUtils.setNullValue. The serial and hospital id are used
        // as returned, and PAGEINDEX as given.
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getCurHospitalID(context), HUtils.setNullValue(CATE_CODE), PAGEINDEX);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETGOODSMX";

        @Element
        public String CZLX = "0";
    }

    public static class Body {
        public String lTERMINAL_SN;
        public String HOS_ID;
        public String CATE_CODE;
        public int PAGEINDEX;
        /**
         * The page size is fixed at 20 for every request, with no build parameter to change it.
         */
        public int PAGESIZE = 20;

        public Body(String lTERMINAL_SN, String HOS_ID, String CATE_CODE, int PAGEINDEX) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.HOS_ID = HOS_ID;
            this.CATE_CODE = CATE_CODE;
            this.PAGEINDEX = PAGEINDEX;
        }
    }

}
