/*
 * Builds the request object for the OUTFEEPAYUNLOCK operation: a ROOT with a fixed HEADER and a
 * BODY filled by the static build method. build takes the payment identifiers and amounts from the
 * caller and runs each through HUtils.setNullValue. It adds HConstant.IMEI and the REGPAT_ID that
 * HPrefenceHelp holds for the context, then stamps the call time. Callers should go through build,
 * since a plain new instance leaves body null.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class OutFeePayUnLockParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Argument order matters: je fills JEALL and cashJe fills CASH_JE, and the Body constructor
     * takes hosSn before optSn while the fields list OPT_SN first. The time is read twice, with
     * pattern yyyy-MM-dd for DJ_DATE and with HH:mm:ss for DJ_TIME.
     */
    public static OutFeePayUnLockParam build(Context mContext, String patId, String payId, String hosId, String hosSn, String optSn, String preNo, String je, String cashJe) {
        OutFeePayUnLockParam param = new OutFeePayUnLockParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(mContext), HUtils.setNullValue(patId), HUtils.setNullValue(payId), HUtils.setNullValue(hosId), HUtils.setNullValue(hosSn), HUtils.setNullValue(optSn), HUtils.setNullValue(preNo), HUtils.setNullValue(je), HUtils.setNullValue(cashJe), HUtils.getNowTime("yyyy-MM-dd"), HUtils.getNowTime("HH:mm:ss"));
        return param;
    }

    /**
     * Fixed header: TYPE names the operation and CZLX defaults to "0".
     */
    public static class Header {
        @Element
        public String TYPE = "OUTFEEPAYUNLOCK";
        @Element
        public String CZLX = "0";
    }

    public static class Body {

        public Body(String lTERMINAL_SN, String regpatId, String patId, String payId, String hosId, String hosSn, String optSn, String preNo, String je, String cashJe, String djDate, String djTime) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = regpatId;
            this.PAT_ID = patId;
            this.PAY_ID = payId;
            this.HOS_ID = hosId;
            this.HOS_SN = hosSn;
            this.OPT_SN = optSn;
            this.PRE_NO = preNo;
            this.JEALL = je;
            this.CASH_JE = cashJe;
            this.DJ_DATE = djDate;
            this.DJ_TIME = djTime;
        }

        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String PAT_ID;
        public String PAY_ID;
        public String HOS_ID;
        public String OPT_SN;
        public String PRE_NO;
        public String HOS_SN;
        public String JEALL;
        public String CASH_JE;
        public String DJ_DATE;
        public String DJ_TIME;
    }
}
