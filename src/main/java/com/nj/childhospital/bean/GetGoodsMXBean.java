/*
 * Maps a paged item list reply whose outer string element wraps ROOT. Its BODY adds an optional
 * ITEMLIST and a PAGE_COUNT to the status fields inherited from BaseBody. Each ITEM element in the
 * list is read into a CATEITEM.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetGoodsMXBean extends BaseBean {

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
        public GetGoodsMXBean.Body body;

    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        @ElementList(name = "ITEMLIST", required = false)
        public List<CATEITEM> list;

        /**
         * This value stays 0 when PAGE_COUNT is missing.
         */
        @Element(required = false)
        public int PAGE_COUNT;
    }

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * The element name ITEM, not the class name, is what the parser matches inside ITEMLIST.
     * strict=false skips unknown children, and every field stays null when absent.
     */
    @Root(name = "ITEM", strict = false)
    public static class CATEITEM {

        @Element(required = false)
        public String CATE_LIST_CODE;

        @Element(required = false)
        public String URL;

        @Element(required = false)
        public String CATE_LIST_NAME;

        /**
         * Returns CATE_LIST_NAME, so an item without that element converts to null.
         */
        @Override
        public String toString() {
            return CATE_LIST_NAME;
        }
    }
}
