/*
 * Maps a paged list reply whose outer string element wraps ROOT. Its BODY adds an optional CPLIST
 * of CP entries and a PAGE_COUNT to the status fields inherited from BaseBody. CP entries render
 * as their TITLE when converted to text.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetCpBean extends BaseBean {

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
        public GetCpBean.Body body;

    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        @ElementList(name = "CPLIST", required = false)
        public List<CP> list;

        /**
         * This value stays 0 when the reply has no PAGE_COUNT element.
         */
        @Element(required = false)
        public int PAGE_COUNT;
    }

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * strict=false lets the parser skip undeclared child elements. All four fields are optional
     * and stay null when missing.
     */
    @Root(name = "CP", strict = false)
    public static class CP {

        @Element(required = false)
        public String CP_ID;

        @Element(required = false)
        public String TITLE;

        @Element(required = false)
        public String URL;

        @Element(required = false)
        public String ADD_TIME;

        /**
         * Returns TITLE, so an entry whose TITLE element was missing converts to null.
         */
        @Override
        public String toString() {
            return TITLE;
        }
    }
}
