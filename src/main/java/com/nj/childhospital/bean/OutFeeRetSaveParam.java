/*
 * Builds the request object for the OUTFEERETSAVE operation: a ROOT holding a fixed HEADER and a
 * BODY that only the static build method fills. build wraps the patient, payment and hospital
 * identifiers plus the cash amount, passing each caller value through HUtils.setNullValue. It puts
 * HConstant.IMEI and the REGPAT_ID that HPrefenceHelp holds for the context in front of them.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class OutFeeRetSaveParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    public static OutFeeRetSaveParam build(Context mContext, String patId, String payId, String hosId, String hosSn, String cashJe) {
        OutFeeRetSaveParam param = new OutFeeRetSaveParam();
        param.body = new Body(HConstant.IMEI, HPrefenceHelp.getRegpatId(mContext),HUtils.setNullValue(patId),HUtils.setNullValue(payId),HUtils.setNullValue(hosId),HUtils.setNullValue(hosSn),HUtils.setNullValue(cashJe));
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "OUTFEERETSAVE";
        @Element
        public String CZLX = "0";
    }

    /**
     * Unlike the unlock request, this body carries no OPT_SN, PRE_NO, total amount or date and
     * time fields.
     */
    public static class Body {

        public Body(String lTERMINAL_SN,String REGPAT_ID, String PAT_ID, String PAY_ID, String HOS_ID, String HOS_SN, String CASH_JE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.PAY_ID = PAY_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_SN = HOS_SN;
            this.CASH_JE = CASH_JE;
        }
        public String lTERMINAL_SN;
        public String REGPAT_ID;
        public String PAT_ID;
        public String PAY_ID;
        public String HOS_ID;
        public String HOS_SN;
        public String CASH_JE;
    }
}
