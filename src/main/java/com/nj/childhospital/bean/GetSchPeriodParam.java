/*
 * Builds the GETSCHPERIOD request: a ROOT with a fixed HEADER and a BODY of hospital, department,
 * doctor, schedule date and schedule time, each written as an element named after its field. build
 * is the way in, since body has no default and BODY is a required element.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetSchPeriodParam {
    public static class Header
    {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETSCHPERIOD";
    }

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Body
    {
        public Body(String hosId,String deptCode,String docNo,String schDate,String schTime)
        {
            this.HOS_ID = hosId;
            this.DEPT_CODE  = deptCode;
            this.DOC_NO = docNo;
            this.SCH_DATE = schDate;
            this.SCH_TIME = schTime;
        }
        @Element
        public String HOS_ID;
        @Element
        public String DEPT_CODE;
        @Element
        public String DOC_NO;
        @Element
        public String SCH_DATE;
        @Element
        public String SCH_TIME;
    }


    @Element(name = "BODY")
    public Body body;

    /**
     * The parameters share the field names. HOS_ID goes in as given, and the four others go
     * through HUtils.setNullValue.
     */
    public static GetSchPeriodParam build(String HOS_ID,String DEPT_CODE,String DOC_NO,String SCH_DATE,String SCH_TIME)
    {
        GetSchPeriodParam g = new GetSchPeriodParam();
        g.body = new GetSchPeriodParam.Body(HOS_ID, HUtils.setNullValue(DEPT_CODE),HUtils.setNullValue(DOC_NO),HUtils.setNullValue(SCH_DATE),HUtils.setNullValue(SCH_TIME));
        return g;
    }
}
