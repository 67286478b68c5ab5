/*
 * Builds the GETOUTQUEUELNOW request. build merges HConstant.IMEI and the REGPAT_ID from
 * HPrefenceHelp with the caller's queue type, hospital, department and doctor into the BODY, which
 * sits beside a fixed HEADER in ROOT. The hospital here comes from the caller, not from stored
 * preferences.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetoutQueuelNowParam {
    public static class Header
    {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETOUTQUEUELNOW";
    }

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Body
    {
        public Body(String lTERMINAL_SN,String REGPAT_ID, String QUE_TYPE,
                    String HOS_ID,
                    String DEPT_CODE,
                    String DOC_NO
        )
        {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.QUE_TYPE = QUE_TYPE;
            this.HOS_ID = HOS_ID;
            this.DEPT_CODE = DEPT_CODE;
            this.DOC_NO = DOC_NO;
        }
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        /**
         * These empty-string initializers run before the constructor body, and the only
         * constructor reassigns all four fields, so they never survive into a built instance.
         */
        public String QUE_TYPE = "";
        public String HOS_ID = "";
        public String DEPT_CODE = "";
        public String DOC_NO = "";
    }


    @Element(name = "BODY")
    public Body body;

    /**
     * All four caller values go through HUtils.setNullValue; context serves only the REGPAT_ID
     * lookup.
     */
    public static GetoutQueuelNowParam build(Context context,String QUE_TYPE,
                                             String HOS_ID,String DEPT_CODE, String DOC_NO )
    {
        GetoutQueuelNowParam g = new GetoutQueuelNowParam();
        g.body = new GetoutQueuelNowParam.Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(context),HUtils.setNullValue(QUE_TYPE),
                HUtils.setNullValue(HOS_ID), HUtils.setNullValue(DEPT_CODE),HUtils.setNullValue(DOC_NO));
        return g;
    }
    
}
