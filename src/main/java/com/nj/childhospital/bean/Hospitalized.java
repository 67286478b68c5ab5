/*
 * Holds one inpatient record from a PAT XML element, covering hospital, patient identity, contact
 * and admission details as optional strings, and makes it Parcelable. Simple XML uses the
 * no-argument constructor and skips unknown tags because the root is non-strict. The Parcel
 * constructor reads the eleven fields back in the same order that writeToParcel writes them, and
 * CREATOR exposes that constructor to Android.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 住院患者POJO类
 */
@Root(name = "PAT", strict = false)
public class Hospitalized implements Parcelable {
    @Element(required = false)
    public String HOS_ID;//医院 id

    @Element(required = false)
    public String BIRTHDAY;//出生日期

    /**
     * Left as the raw code string; this class does not convert it to a label.
     */
    @Element(required = false)
    public String SEX;//1，男 2，女

    @Element(required = false)
    public String HOS_NAME;//医院名称

    @Element(required = false)
    public String PAT_ID;//门诊号

    @Element(required = false)
    public String HIN_TIME;// 住院日期

    @Element(required = false)
    public String HOS_NO;//住院号

    @Element(required = false)
    public String SFZ_NO;//身份证号码

    @Element(required = false)
    public String HOS_PAT_ID;//病区

    @Element(required = false)
    public String PAT_NAME;//	姓名

    @Element(required = false)
    public String MOBILE_NO;//	手机号码

    public Hospitalized() {
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order below must mirror these eleven writes exactly. For example, moving SFZ_NO
        // ahead of HOS_NO here alone would give the identity number to HOS_NO after a round trip.
        dest.writeString(this.HOS_ID);
        dest.writeString(this.BIRTHDAY);
        dest.writeString(this.SEX);
        dest.writeString(this.HOS_NAME);
        dest.writeString(this.PAT_ID);
        dest.writeString(this.HIN_TIME);
        dest.writeString(this.HOS_NO);
        dest.writeString(this.SFZ_NO);
        dest.writeString(this.HOS_PAT_ID);
        dest.writeString(this.PAT_NAME);
        dest.writeString(this.MOBILE_NO);
    }

    protected Hospitalized(Parcel in) {
        this.HOS_ID = in.readString();
        this.BIRTHDAY = in.readString();
        this.SEX = in.readString();
        this.HOS_NAME = in.readString();
        this.PAT_ID = in.readString();
        this.HIN_TIME = in.readString();
        this.HOS_NO = in.readString();
        this.SFZ_NO = in.readString();
        this.HOS_PAT_ID = in.readString();
        this.PAT_NAME = in.readString();
        this.MOBILE_NO = in.readString();
    }

    public static final Parcelable.Creator<Hospitalized> CREATOR = new Parcelable.Creator<Hospitalized>() {
        @Override
        public Hospitalized createFromParcel(Parcel source) {
            return new Hospitalized(source);
        }

        @Override
        public Hospitalized[] newArray(int size) {
            return new Hospitalized[size];
        }
    };
}
