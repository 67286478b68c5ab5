/*
 * Describes one hospital as parsed from a HOS XML element: identity, intro or website, notices,
 * phone numbers, address, image, navigation, payment and tip text, and two feature switches. Every
 * field is an optional string, so absent tags stay null and the non-strict root ignores unknown
 * tags. writeToParcel and the Parcel constructor copy the fifteen fields in the same fixed order,
 * and CREATOR rebuilds instances on the receiving side.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 订阅的就诊人所在医院的信息类
 */
@Root(name = "HOS", strict = false)
public class Hospital implements Parcelable {
    @Element(required = false)
    public String HOS_ID;//医院id

    @Element(required = false)
    public String HOS_NAME;//医院名称

    @Element(required = false)
    public String HOS_INTRO;//医院介绍

    @Element(required = false)
    public String HOS_URL;//医院网站链接，与HOS_INTRO二选一

    @Element(required = false)
    public String HOS_GGCD;//医院公告

    @Element(required = false)
    public String HOS_TEL;//服务电话

    @Element(required = false)
    public String HOS_TEL_ZX;//服务电话-转诊

    @Element(required = false)
    public String HOS_ADDRES;//医院地址

    @Element(required = false)
    public String HOS_IMAGE_URL;//医院图片URL

    @Element(required = false)
    public String HOS_NAVIGATION;//医院导航地址

    @Element(required = false)
    public String PAY_TYPES;//支付方式

    @Element(required = false)
    public String YY_TIPS;//预约提示,必须有一个字段

    @Element(required = false)
    public String GH_TIPS;//挂号提示

    /**
     * The two switches use opposite codes: here "0" disables and an empty value enables, while for
     * CAN_WAIT below "0" enables. A check copied from one field to the other therefore inverts its
     * meaning.
     */
    @Element(required = false)
    public String FUN_ENABLED;// 是否启用 预约，转诊	空或1，启用，0，停用

    @Element(required = false)
    public String CAN_WAIT;//	 预约排队	0，启用，1， 停用

    public Hospital() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These fifteen writes match the fifteen reads in the constructor below, in order. Parcel
        // is positional, so swapping HOS_TEL and HOS_TEL_ZX in only one place would exchange the
        // two numbers after unparcelling.
        dest.writeString(this.HOS_ID);
        dest.writeString(this.HOS_NAME);
        dest.writeString(this.HOS_INTRO);
        dest.writeString(this.HOS_URL);
        dest.writeString(this.HOS_GGCD);
        dest.writeString(this.HOS_TEL);
        dest.writeString(this.HOS_TEL_ZX);
        dest.writeString(this.HOS_ADDRES);
        dest.writeString(this.HOS_IMAGE_URL);
        dest.writeString(this.HOS_NAVIGATION);
        dest.writeString(this.PAY_TYPES);
        dest.writeString(this.YY_TIPS);
        dest.writeString(this.GH_TIPS);
        dest.writeString(this.FUN_ENABLED);
        dest.writeString(this.CAN_WAIT);
    }

    protected Hospital(Parcel in) {
        this.HOS_ID = in.readString();
        this.HOS_NAME = in.readString();
        this.HOS_INTRO = in.readString();
        this.HOS_URL = in.readString();
        this.HOS_GGCD = in.readString();
        this.HOS_TEL = in.readString();
        this.HOS_TEL_ZX = in.readString();
        this.HOS_ADDRES = in.readString();
        this.HOS_IMAGE_URL = in.readString();
        this.HOS_NAVIGATION = in.readString();
        this.PAY_TYPES = in.readString();
        this.YY_TIPS = in.readString();
        this.GH_TIPS = in.readString();
        this.FUN_ENABLED = in.readString();
        this.CAN_WAIT = in.readString();
    }

    public static final Parcelable.Creator<Hospital> CREATOR = new Parcelable.Creator<Hospital>() {
        @Override
        public Hospital createFromParcel(Parcel source) {
            return new Hospital(source);
        }

        @Override
        public Hospital[] newArray(int size) {
            return new Hospital[size];
        }
    };
}
