/*
 * Maps the OUTFEEPAYMXQUERY payment-detail response, whose BODY adds an ITEMLIST of PayFeeItem
 * entries to the shared result fields read by getCLBZ and getCLJG.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 缴费明细查询
 * OUTFEEPAYMXQUERY
 */
@Root(name = "string")
public class OutFeePayMxQueryBean extends BaseBean {

    /**
     * 缴费明细查询
     */
    @Root(strict = false)
    public static class Body extends BaseBody {

        /**
         * This list is left null, not empty, when the response has no ITEMLIST element, so callers
         * must check it before iterating.
         */
        @ElementList(name = "ITEMLIST", required = false)
        public List<PayFeeItem> itemList;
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
