/*
 * Maps a reply whose BODY may carry a CARDLIST of JZCard entries, nested as string, ROOT, HEADER
 * and BODY. Unknown elements are skipped, and list stays null when the list is missing.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetpatylcardBean extends  BaseBean {
    @Root
    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;
        @Element(name = "BODY")
        public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody{
        @ElementList(name = "CARDLIST",required = false)
        public List<JZCard> list;

    }

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * Reads root.body, which is set only after a successful read.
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
