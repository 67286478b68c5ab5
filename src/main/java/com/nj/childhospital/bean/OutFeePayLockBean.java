/*
 * Maps the OUTFEEPAYLOCK response, whose BODY adds the total amount, payment serial, usable
 * balance and state to the shared result fields; getCLBZ and getCLJG read those result fields.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 门诊缴费款信息查询-住院-立即锁定
 * OUTFEEPAYLOCK
 */
@Root(name = "string")
public class OutFeePayLockBean extends BaseBean {

    /**
     * 门诊缴费款信息查询-住院-立即锁定
     */
    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * 总金额
         */
        @Element(required = false)
        public String JEALL;
        /**
         * 缴费流水
         */
        @Element(required = false)
        public String PAY_ID;
        /**
         * 可使用余额
         */
        @Element(required = false)
        public String CASH_JE;
        /**
         *返回状态
         */
        @Element(required = false)
        public String STATES;
    }

    /**
     * 根节点
     */
    @Root
    public static class ROOT {
        /**
         * ROOT and BODY are required elements, so after a successful parse root.body is non-null
         * and the getters below can dereference it.
         */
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
