/*
 * Maps the outpatient fee query response: a string element wraps ROOT, which holds HEADER and
 * BODY, and BODY adds a page count and a PayHisItem list to the shared result fields that getCLBZ
 * and getCLJG return.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 门诊缴费款信息查询-门诊
 */
@Root(name = "string")
public class OutFeePayQueryBean extends BaseBean{

    /**
     * 门诊缴费款信息查询-门诊
     */
    @Root(strict = false)
    public static class Body extends BaseBody{
        /**
         * PAGE_COUNT stays 0 and paylist stays null when the response omits them.
         */
        @Element(required = false)
        public int PAGE_COUNT;
        @ElementList(name = "PAYLIST", required = false)
        public List<PayHisItem> paylist;
    }

    /**
     * 根节点
     */
    @Root
    public static class ROOT {
        @Element(name = "BODY")
        public Body body;
        @Element(name = "HEADER")
        public Header header;
    }

    @Element(name = "ROOT")
    public ROOT root;

    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }
}
