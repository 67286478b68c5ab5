/*
 * Maps a paged department list reply whose outer string element wraps ROOT. Its BODY adds an
 * optional DEPTLIST of HosDept entries and a PAGE_COUNT to the status fields inherited from
 * BaseBody.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetHospdeptBean extends BaseBean {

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
        public GetHospdeptBean.Body body;

    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        @ElementList(name = "DEPTLIST", required = false)
        public List<HosDept> list;

        /**
         * This value stays 0 when PAGE_COUNT is missing.
         */
        @Element(required = false)
        public int PAGE_COUNT;
    }

    @Element(name = "ROOT")
    public ROOT root;

}
