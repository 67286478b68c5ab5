/*
 * Builds the paged OUTFEEPAYQUERY request for outpatient fees, a ROOT with a fixed HEADER and a
 * BODY of device, registration, patient, hospital and paging values. build reads the device id
 * from HConstant.IMEI and the registration id from HPrefenceHelp for the context, and takes the
 * patient, hospital and page index from the caller.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 门诊缴费款信息查询-门诊
 * OUTFEEPAYQUERY
 */
@Root(name = "ROOT")
public class OutFeePayQueryParam {

    /**
     * 报文体
     */
    public static class Body {
        /**
         * regpat_id, PAT_ID and hos_id are positional Strings, so their order must match the call
         * in build.
         */
        public Body(String IMEI, String regpat_id, String PAT_ID, String hos_id, int pageindex) {
            this.lTERMINAL_SN = IMEI;
            this.REGPAT_ID = regpat_id;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = hos_id;
            this.PAGEINDEX = pageindex;
        }

        /**
         * 设备标识
         */
        @Element
        public String lTERMINAL_SN;

        /**
         * 开始时间
         */
        @Element
        public String BEGIN_DATE = "";

        /**
         * 结束时间
         */
        @Element
        public String END_DATE = "";

        @Element
        public String REGPAT_ID;

        /**
         * 患者 ID
         */
        @Element
        public String PAT_ID;

        /**
         * 医院ID
         */
        @Element
        public String HOS_ID;

        /**
         * 页码
         */
        @Element
        public int PAGEINDEX;

        /**
         * HConstant.PAGESIZE fixes the page size; build lets the caller choose only the page
         * index.
         */
        @Element
        public int PAGESIZE = HConstant.PAGESIZE;

    }

    /**
     * 头信息
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEEPAYQUERY";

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
     * @param PAT_ID   患者 ID
     * @param HOS_ID   医院ID
     * @param PAGEINDEX 页码
     * @return OutFeePayQueryParam
     */
    public static OutFeePayQueryParam build(Context context, String PAT_ID, String HOS_ID, int PAGEINDEX) {
        // All String elements are required, so a null patient id, hospital id, device id or
        // registration id makes serialisation fail.
        OutFeePayQueryParam param = new OutFeePayQueryParam();
        String deviceId = HConstant.IMEI;
        String regPatId = HPrefenceHelp.getRegpatId(context);

        param.body = new Body(deviceId, regPatId, PAT_ID, HOS_ID, PAGEINDEX);
        return param;
    }
}
