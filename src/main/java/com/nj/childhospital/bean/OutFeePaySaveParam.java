/*
 * Builds the OUTFEEPAYSAVE request that saves a payment against an order. build fills a Body from
 * the device id, the stored registration id, and the caller's patient, payment, hospital, order,
 * state, amount and type values, and it stamps the deal time itself when it runs. The HEADER
 * carries the fixed operation type.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 门诊缴费款信息查询-住院-立即锁定 提交保存订单
 * OUTFEEPAYSAVE
 */
@Root(name = "ROOT")
public class OutFeePaySaveParam {

    public static class Body {

        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String PAT_ID;
        public String PAY_ID;
        public String HOS_ID;
        public String HOS_SN;
        public String ORDERID;
        public String DEAL_STATES;// 缴费状态 2=支付宝3=微信
        public String CASH_JE; //缴费金额
        public String DEAL_TIME;//交易时间（yyyy-MM-dd HH:mm:ss）
        public String DEAL_TYPE; //0=普通 1=特殊

        /**
         * These are eleven positional String parameters, and build must pass them in exactly this
         * order, because swapping, say, CASH_JE and DEAL_TIME would still compile.
         */
        public Body(
                String IMEI,
                String REGPAT_ID,
                String PAT_ID,
                String PAY_ID,
                String HOS_ID,
                String HOS_SN,
                String ORDERID,
                String DEAL_STATES,
                String CASH_JE,
                String DEAL_TIME,
                String DEAL_TYPE
        ) {
            this.lTERMINAL_SN = IMEI;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.PAY_ID = PAY_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_SN = HOS_SN;
            this.ORDERID = ORDERID;
            this.DEAL_STATES = DEAL_STATES;
            this.CASH_JE = CASH_JE;
            this.DEAL_TIME = DEAL_TIME;
            this.DEAL_TYPE = DEAL_TYPE;
        }

    }

    /**
     * 头信息
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEEPAYSAVE";

    }


    /**
     * 报文体
     */
    @Element(name = "BODY")
    public Body body;
    /**
     * 头信息
     */
    @Element(name = "HEADER")
    public Header header = new Header();

    public static OutFeePaySaveParam build(Context context, String pat_id, String pay_id, String hos_id, String hos_sn,String orderid, String deal_states, String cash_je, String deal_type) {
        OutFeePaySaveParam param = new OutFeePaySaveParam();
        String deviceId = HConstant.IMEI;
        String regPatId = HPrefenceHelp.getRegpatId(context);
        // Every caller value goes through HUtils.setNullValue, while the device and registration
        // ids are stored as obtained. DEAL_TIME comes from HUtils.getNowTime with the yyyy-MM-dd
        // HH:mm:ss pattern at the moment build runs, so a param that is built early and sent later
        // carries the build time, not the send time.
        param.body = new Body(
                deviceId,
                regPatId,
                HUtils.setNullValue(pat_id),
                HUtils.setNullValue(pay_id),
                HUtils.setNullValue(hos_id),
                HUtils.setNullValue(hos_sn),
                HUtils.setNullValue(orderid),
                HUtils.setNullValue(deal_states),
                HUtils.setNullValue(cash_je),
                HUtils.getNowTime("yyyy-MM-dd HH:mm:ss"),
                HUtils.setNullValue(deal_type)
                );
        return param;
    }
}
