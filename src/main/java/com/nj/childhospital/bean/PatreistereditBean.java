/*
 * Response wrapper whose getCLBZ and getCLJG read straight from root.body, so both throw a
 * NullPointerException unless ROOT and its BODY were parsed.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;

public class PatreistereditBean extends BaseBean {
    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

    @Element(name = "ROOT")
    public ROOT root;

    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public BaseBody body;
    }
}
