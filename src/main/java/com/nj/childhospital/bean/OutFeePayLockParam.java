/*
 * Builds the OUTFEEPAYLOCK request, a ROOT with a fixed HEADER and a BODY of device, registration,
 * patient, hospital and order identifiers. build takes the device id from HConstant.IMEI and the
 * registration id from HPrefenceHelp for the given context, and fills the rest from its arguments.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 门诊缴费款信息查询-住院-立即锁定
 * OUTFEEPAYLOCK
 */
@Root(name = "ROOT")
public class OutFeePayLockParam {

    /**
     * 报文体
     */
    public static class Body {
        /**
         * All parameters are positional Strings in the order device, registration, patient,
         * hospital id, hospital serial, OPT_SN, PRE_NO; a swap compiles without any warning.
         */
        public Body(
                String IMEI,
                String REGPAT_ID,
                String PAT_ID,
                String HOS_ID,
                String HOS_SN,
                String OPT_SN,
                String PRE_NO
        ) {
            this.lTERMINAL_SN = IMEI;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_SN = HOS_SN;
            this.OPT_SN = OPT_SN;
            this.PRE_NO = PRE_NO;
        }

        /**
         * 设备标识
         */
        public String lTERMINAL_SN;

        public String REGPAT_ID;

        /**
         * 患者 ID
         */
        public String PAT_ID;

        /**
         * 医院ID
         */
        public String HOS_ID;

        public String HOS_SN;

        public String OPT_SN;

        /**
         * The "" initialiser is overwritten by the constructor, which is the only way a Body is
         * created.
         */
        public String PRE_NO = "";

    }

    /**
     * 头信息
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEEPAYLOCK";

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
    public static OutFeePayLockParam build(Context context, String pat_id, String hos_id, String hos_sn, String opt_sn, String pre_no) {
        OutFeePayLockParam param = new OutFeePayLockParam();
        String deviceId = HConstant.IMEI;
        String regPatId = HPrefenceHelp.getRegpatId(context);
        // Only hos_sn, opt_sn and pre_no pass through HUtils.setNullValue; pat_id and hos_id are
        // stored as given.
        param.body = new Body(deviceId, regPatId, pat_id, hos_id, HUtils.setNullValue(hos_sn), HUtils.setNullValue(opt_sn), HUtils.setNullValue(pre_no));
        return param;
    }
}
