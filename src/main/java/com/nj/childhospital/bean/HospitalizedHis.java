/*
 * Holds one past hospital stay parsed from a PAY XML element, with admission and discharge dates
 * as yyyyMMdd text. Unlike the Parcelable beans, it is a plain Simple XML target with no Parcel
 * support.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 住院历史POJO
 */
@Root(name = "PAY", strict = false)
public class HospitalizedHis {

    @Element(required = false)
    public String HOS_ID;//, 医院 id

    @Element(required = false)
    public String HIN_TIME;//, 住院时段，yyyyMMdd

    @Element(required = false)
    public String HOUT_TIME;//, 出院日期 yyyyMMdd

    @Element(required = false)
    public String HOS_NAME;//, 医院名称

    @Element(required = false)
    public String ADD_TIME;//,上传日期

    @Element(required = false)
    public String HOS_NO;//, 住院号

    @Element(required = false)
    public String HOS_PAT_ID;//, 病区

}
