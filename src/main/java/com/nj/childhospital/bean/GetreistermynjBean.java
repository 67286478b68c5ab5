/*
 * Maps a reply whose BODY describes one registered person by REGPAT_ID plus personal and contact
 * details, eight optional strings in all. The BODY sits inside the string, ROOT, HEADER, BODY
 * nesting. Absent fields stay null and extra elements are skipped.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetreistermynjBean extends  BaseBean {
    @Root(strict = false)
    public static class Body extends BaseBody {
        @Element(required = false)
        public String REGPAT_ID;
        @Element(required = false)
        public String PAT_NAME;
        @Element(required = false)
        public String SEX;
        @Element(required = false)
        public String BIRTHDAY;
        @Element(required = false)
        public String MOBILE_NO;
        @Element(required = false)
        public String ADDRESS;
        @Element(required = false)
        public String EMAIL;
        @Element(required = false)
        public String QQ_NO;
    }

    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;
        @Element(name = "BODY")
        public Body body;
    }

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * Needs root and root.body from a successful read; on a bare instance this throws
     * NullPointerException.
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
