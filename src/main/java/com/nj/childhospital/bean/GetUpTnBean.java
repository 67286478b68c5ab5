/*
 * Maps a reply nested as string, ROOT, then HEADER and BODY, where BODY carries eight optional
 * text fields read by the Simple XML annotations. Absent fields stay null and extra elements are
 * skipped. getCLBZ and getCLJG pull the status pair from that BODY.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="string")
public class GetUpTnBean extends BaseBean {

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * Throws NullPointerException unless a read has filled root and its body.
     */
    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        @Element(required = false)
        public String TN;
        @Element(required = false)
        public String ORDERID;
        @Element(required = false)
        public String ACCOUNT;
        @Element(required = false)
        public String RSA_PRIVATE;
        @Element(required = false)
        public String PARTNER;
        @Element(required = false)
        public String  SELLER;
        @Element(required = false)
        public String  RUTURN_URL;
        @Element(required = false)
        public String  NOTIFY_URL;

    }

    @Root
    public static class ROOT
    {
        @Element(name = "HEADER")
        public Header header;
        @Element(name = "BODY")
        public Body body;
    }
}
