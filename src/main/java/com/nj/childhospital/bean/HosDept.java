/*
 * Holds one hospital department as parsed from a DEPT XML element and lets it be passed between
 * Android components as a Parcelable. Simple XML fills the public fields through the no-argument
 * constructor. writeToParcel and the Parcel constructor copy the nine fields out and back in one
 * fixed order, and CREATOR is what Android calls to rebuild single objects and arrays.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 医院科室列表信息POJO类
 */
@Root(name = "DEPT", strict = false)
public class HosDept implements Parcelable {
    /**
     * Every element is optional and the root is non-strict, so a missing tag leaves its field null
     * and an unknown tag is ignored.
     */
    @Element(required = false)
    public String HOS_ID;//医院ID

    @Element(required = false)
    public String HOS_NAME;//医院名称

    @Element(required = false)
    public String DEPT_CODE;//科室编号

    @Element(required = false)
    public String DEPT_NAME;//科室名称

    @Element(required = false)
    public String DEPT_INTRO;//科室介绍

    @Element(required = false)
    public String DEPT_URL;//科室网站链接

    @Element(required = false)
    public String DEPT_ORDER;//科室排序

    @Element(required = false)
    public String DEPT_TYPE;//科室类型，1，内科，2，外科

    @Element(required = false)
    public String DEPT_ADDRESS;//科室地址


    public HosDept() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is read back by position, so this order must match the constructor below
        // field for field. A new field has to be added at the same place in both.
        dest.writeString(this.HOS_ID);
        dest.writeString(this.HOS_NAME);
        dest.writeString(this.DEPT_CODE);
        dest.writeString(this.DEPT_NAME);
        dest.writeString(this.DEPT_INTRO);
        dest.writeString(this.DEPT_URL);
        dest.writeString(this.DEPT_ORDER);
        dest.writeString(this.DEPT_TYPE);
        dest.writeString(this.DEPT_ADDRESS);
    }

    protected HosDept(Parcel in) {
        this.HOS_ID = in.readString();
        this.HOS_NAME = in.readString();
        this.DEPT_CODE = in.readString();
        this.DEPT_NAME = in.readString();
        this.DEPT_INTRO = in.readString();
        this.DEPT_URL = in.readString();
        this.DEPT_ORDER = in.readString();
        this.DEPT_TYPE = in.readString();
        this.DEPT_ADDRESS = in.readString();
    }

    public static final Parcelable.Creator<HosDept> CREATOR = new Parcelable.Creator<HosDept>() {
        @Override
        public HosDept createFromParcel(Parcel source) {
            return new HosDept(source);
        }

        @Override
        public HosDept[] newArray(int size) {
            return new HosDept[size];
        }
    };
}
