/*
 * Builds the OUTFEEDAQUERY request: a ROOT element whose HEADER carries the fixed operation type
 * and whose BODY carries device, registration, patient, hospital and paging values. build
 * assembles it from the global device id, the registration id stored for the context, and the
 * caller's patient, hospital and page arguments.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 门诊缴费款信息查询-住院
 * OUTFEEDAQUERY
 */
@Root(name = "ROOT")
public class OutFeeDaQueryParam {

    /**
     * 报文体
     */
    public static class Body {
        /**
         * The arguments are positional Strings, so swapping regpat_id, PAT_ID or hos_id still
         * compiles but sends the wrong values.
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
         * build never sets the date range, so both dates go out as empty strings unless they are
         * changed after build.
         */
        @Element
        public String BEGIN_DATE = "";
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
         * 每页条数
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
        public String TYPE = "OUTFEEDAQUERY";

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
     * @return OutFeeDaQueryParam
     */
    public static OutFeeDaQueryParam build(Context context,String PAT_ID, String HOS_ID, int PAGEINDEX) {
        // The String element values must be non-null, because Simple XML fails to serialise a
        // required element whose value is null.
        OutFeeDaQueryParam param = new OutFeeDaQueryParam();
        String deviceId = HConstant.IMEI;
        String regPatId = HPrefenceHelp.getRegpatId(context);

        param.body = new Body(deviceId, regPatId, PAT_ID, HOS_ID, PAGEINDEX);
        return param;
    }
}
