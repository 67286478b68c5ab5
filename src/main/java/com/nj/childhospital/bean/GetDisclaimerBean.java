/*
 * Maps an XML reply whose outer string element wraps ROOT. Its BODY adds a single optional URL to
 * the status fields inherited from BaseBody.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetDisclaimerBean extends BaseBean {

    /**
     * Both getters dereference root and body, so they throw NullPointerException on an instance
     * that parsing did not fill.
     */
    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

    @Root
    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public GetDisclaimerBean.Body body;

    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        /**
         * The URL is null when the reply has no URL element. strict=false on Body also lets
         * unknown elements pass.
         */
        @Element(required = false)
        public String URL;
    }

    @Element(name = "ROOT")
    public ROOT root;

}
