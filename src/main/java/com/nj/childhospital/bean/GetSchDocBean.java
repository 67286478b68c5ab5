/*
 * Maps a reply in which a string element wraps a ROOT with HEADER and BODY. The BODY names the
 * hospital, department and doctor and may hold a SCHLIST of SCH entries. strict = false on Body
 * and Sch lets unknown child elements pass, and required = false leaves absent ones null. getCLBZ
 * and getCLJG read the status pair that BaseBody declares.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetSchDocBean extends  BaseBean {

    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;
        @Element(name = "BODY")
        public Body body;
    }
    @Root(strict = false)
    public static class Body extends BaseBody{
        /**
         * Null, not empty, when the reply has no SCHLIST element.
         */
        @ElementList(name = "SCHLIST",required = false)
        public List<Sch> list;
        @Element(required = false)
        public String HOS_ID;
        @Element(required = false)
        public String HOS_NAME;
        @Element(required = false)
        public String DEPT_CODE;
        @Element(required = false)
        public String DEPT_NAME;
        @Element(required = false)
        public String DOC_NO;
        @Element(required = false)
        public String DOC_NAME;
    }
    @Root(name = "SCH", strict = false)
    public static class Sch {
        @Element(required = false)
        public String DOC_ORDER;
        @Element(required = false)
        public String SCH_DATE;
        @Element(required = false)
        public String SCH_TYPE;
        @Element(required = false)
        public String SCH_TIME;
        @Element(required = false)
        public String PRO_TITLE;
        @Element(required = false)
        public String COUNT_REM;
        @Element(required = false)
        public String CAN_WAIT;
        @Element(required = false)
        public String START_TIME;
        @Element(required = false)
        public String END_TIME;
        @Element(required = false)
        public String GH_FEE;
        @Element(required = false)
        public String ZL_FEE;

        /**
         * Joins date and time with four spaces, so SCH_DATE "D" and SCH_TIME "T" give "D    T"; a
         * missing field prints as null.
         */
        @Override
        public String toString() {
            return SCH_DATE+"    "+SCH_TIME;
        }
    }

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * ROOT and BODY are required elements, so root and body are set after any successful read; on
     * a bare instance this throws NullPointerException.
     */
    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }
}
