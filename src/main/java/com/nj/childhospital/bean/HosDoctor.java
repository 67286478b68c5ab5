/*
 * Holds one doctor entry parsed from a DOC XML element, including hospital and department keys,
 * title, profile and image URL, and makes it Parcelable. Simple XML creates it through the
 * no-argument constructor and sets the public fields. writeToParcel and the Parcel constructor
 * then copy all thirteen strings in one shared order, and Android uses CREATOR to rebuild it.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 医生列表
 */
@Root(name = "DOC", strict = false)
public class HosDoctor implements Parcelable {

    @Element(required = false)
    public String HOS_ID;//医院 id

    @Element(required = false)
    public String HOS_NAME;//医院 名称

    @Element(required = false)
    public String DEPT_CODE;//科室 编码

    @Element(required = false)
    public String DEPT_NAME;//科室 名称

    @Element(required = false)
    public String DOC_NO;//医生编码

    @Element(required = false)
    public String DOC_NAME;//医生名称

    /**
     * Kept as the raw string; nothing in this class converts or checks the "1"/"0" value.
     */
    @Element(required = false)
    public String IS_EXPERT;//	1，是，0,不是

    @Element(required = false)
    public String PRO_TITLE;//职称

    @Element(required = false)
    public String DOC_INTRO;//	简介

    @Element(required = false)
    public String DOC_SKILLED;//	擅长

    @Element(required = false)
    public String SPRECHSTUNDE;//	出诊时间

    @Element(required = false)
    public String DOC_ORDER;//	排序

    @Element(required = false)
    public String IMAGE_URL;//	医生头像

    public HosDoctor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These thirteen writes follow the exact order of the thirteen reads below. Parcel stores
        // no field names, so inserting a field in only one of the two shifts every later value.
        dest.writeString(this.HOS_ID);
        dest.writeString(this.HOS_NAME);
        dest.writeString(this.DEPT_CODE);
        dest.writeString(this.DEPT_NAME);
        dest.writeString(this.DOC_NO);
        dest.writeString(this.DOC_NAME);
        dest.writeString(this.IS_EXPERT);
        dest.writeString(this.PRO_TITLE);
        dest.writeString(this.DOC_INTRO);
        dest.writeString(this.DOC_SKILLED);
        dest.writeString(this.SPRECHSTUNDE);
        dest.writeString(this.DOC_ORDER);
        dest.writeString(this.IMAGE_URL);
    }

    protected HosDoctor(Parcel in) {
        this.HOS_ID = in.readString();
        this.HOS_NAME = in.readString();
        this.DEPT_CODE = in.readString();
        this.DEPT_NAME = in.readString();
        this.DOC_NO = in.readString();
        this.DOC_NAME = in.readString();
        this.IS_EXPERT = in.readString();
        this.PRO_TITLE = in.readString();
        this.DOC_INTRO = in.readString();
        this.DOC_SKILLED = in.readString();
        this.SPRECHSTUNDE = in.readString();
        this.DOC_ORDER = in.readString();
        this.IMAGE_URL = in.readString();
    }

    public static final Parcelable.Creator<HosDoctor> CREATOR = new Parcelable.Creator<HosDoctor>() {
        @Override
        public HosDoctor createFromParcel(Parcel source) {
            return new HosDoctor(source);
        }

        @Override
        public HosDoctor[] newArray(int size) {
            return new HosDoctor[size];
        }
    };
}
