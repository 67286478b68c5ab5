/*
 * Builds the OUTFEEPAYMXQUERY request for the detail lines of one payment. Unlike the other fee
 * requests here, build sends no device id and takes the patient id from HPrefenceHelp.getCurPatId
 * instead of from an argument, so a current patient must be stored for the context before it is
 * called. The caller supplies the filter type, the payment id, and the hospital and order
 * identifiers.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 缴费明细查询
 * OUTFEEPAYMXQUERY
 */
@Root(name = "ROOT")
public class OutFeePayMxQueryParam {

    /**
     * 报文体
     */
    public static class Body {
        /**
         * Argument order matters: build passes FILT_TYPE, the registration id, the patient id,
         * then PAY_ID, HOS_ID, HOS_SN, OPT_SN and PRE_NO, all Strings, so the compiler would not
         * catch a reordering.
         */
        public Body(
                String FILT_TYPE,
                String REGPAT_ID,
                String PAT_ID,
                String PAY_ID,
                String HOS_ID,
                String HOS_SN,
                String OPT_SN,
                String PRE_NO
        ) {
            this.FILT_TYPE = FILT_TYPE;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.PAY_ID = PAY_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_SN = HOS_SN;
            this.OPT_SN = OPT_SN;
            this.PRE_NO = PRE_NO;
        }

        /**
         * Every field is a required element, so a null value in any of them makes serialisation
         * fail.
         */
        @Element
        public String FILT_TYPE;

        @Element
        public String REGPAT_ID;

        /**
         * 患者 ID
         */
        @Element
        public String PAT_ID;

        @Element
        public String PAY_ID;
        /**
         * 医院ID
         */
        @Element
        public String HOS_ID;

        @Element
        public String HOS_SN;
        @Element
        public String OPT_SN;
        @Element
        public String PRE_NO;

    }

    /**
     * 头信息
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEEPAYMXQUERY";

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

    /**
     * create
     *
     * */
    public static OutFeePayMxQueryParam build(Context context,
                                              String FILT_TYPE,
                                              String PAY_ID,
                                              String HOS_ID,
                                              String HOS_SN,
                                              String OPT_SN,
                                              String PRE_NO
    ) {
        OutFeePayMxQueryParam param = new OutFeePayMxQueryParam();
        String regPatId = HPrefenceHelp.getRegpatId(context);
        String patId = HPrefenceHelp.getCurPatId(context);

        // FILT_TYPE, PAY_ID and HOS_ID are passed as given, while the last three go through
        // HUtils.setNullValue.
        param.body = new Body(
                FILT_TYPE,
                regPatId,
                patId,
                PAY_ID,
                HOS_ID,
                HUtils.setNullValue(HOS_SN),
                HUtils.setNullValue(OPT_SN),
                HUtils.setNullValue(PRE_NO)
        );
        return param;
    }
}
