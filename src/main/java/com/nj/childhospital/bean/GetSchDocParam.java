/*
 * Builds the GETSCHDOC request: a ROOT with a fixed HEADER whose TYPE names the operation, and a
 * BODY naming hospital, department, doctor and schedule type. Each BODY value is written as an
 * element under its field name. Use build to get an instance with the body set.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetSchDocParam {

    public static class Header
    {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETSCHDOC";
    }

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Body
    {
        public Body(String hosId,String deptCode,String docNo,String schType)
        {
            this.HOS_ID = hosId;
            this.DEPT_CODE  = deptCode;
            this.DOC_NO = docNo;
            this.SCH_TYPE = schType;
        }
        @Element
        public String HOS_ID;
        @Element
        public String DEPT_CODE;
        @Element
        public String DOC_NO;
        @Element
        public String SCH_TYPE;

    }


    @Element(name = "BODY")
    public Body body;

    /**
     * Only hosid skips HUtils.setNullValue; the other three arguments pass through it before the
     * body is built.
     */
    public static GetSchDocParam build(String hosid,String deptCode,String docNo,String schType)
    {
        GetSchDocParam g = new GetSchDocParam();
        g.body = new GetSchDocParam.Body(hosid,HUtils.setNullValue(deptCode),HUtils.setNullValue(docNo),HUtils.setNullValue(schType));
        return g;
    }
}
