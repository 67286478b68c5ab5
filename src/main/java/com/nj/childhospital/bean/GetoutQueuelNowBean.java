/*
 * Maps a reply whose BODY gives QUENUN_NOW and DEADLINE as optional strings, wrapped as string,
 * ROOT, HEADER and BODY. Missing values stay null and other elements are ignored.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetoutQueuelNowBean extends  BaseBean {

    @Root(strict = false)
    public static class Body extends BaseBody{
        @Element(required = false)
        public String QUENUN_NOW;
        @Element(required = false)
        public String DEADLINE;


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
     * Relies on root and root.body, which a successful read always sets because both elements are
     * required.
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
