/*
 * Builds the GETSCHDEPT request as a ROOT element holding a fixed HEADER and a BODY of hospital,
 * department and schedule-type values, written by the Simple XML annotations. Each BODY value is
 * written as an element named after its field. Callers should use build, because a bare
 * constructor leaves body null, and BODY is a required element.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetSchDeptParam {
    public static class Header
    {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETSCHDEPT";
    }

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Body
    {
        public Body(String hosId,String deptCode,String schType)
        {
            this.HOS_ID = hosId;
            this.DEPT_CODE = deptCode;
            this.SCH_TYPE = schType;
        }
        @Element
        public String HOS_ID;
        @Element
        public String DEPT_CODE;
        @Element
        public String SCH_TYPE;
    }


    @Element(name = "BODY")
    public Body body;

    public static GetSchDeptParam build(String hosid,String deptCode,String schType)
    {
        GetSchDeptParam g = new GetSchDeptParam();
        // Only hosid is passed unchanged; deptCode and schType go through HUtils.setNullValue
        // before the body is built.
        g.body = new GetSchDeptParam.Body(hosid,HUtils.setNullValue(deptCode),HUtils.setNullValue(schType));
        return g;
    }

}
