/*
 * Holds one payment entry parsed from a PAY XML element, covering payment, patient and hospital
 * ids, treatment order and bill numbers, hospital serial, name and registration time, and makes it
 * Parcelable. Simple XML fills it through the no-argument constructor, ignoring unknown tags and
 * leaving missing ones null. writeToParcel and the Parcel constructor copy the eight strings in
 * one shared order, and CREATOR hands that constructor to Android.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PAY", strict = false)
public class LisFee implements Parcelable {
    @Element(required = false)
    public String PAY_ID;//	缴费ID

    @Element(required = false)
    public String PAT_ID;//	门诊ID

    @Element(required = false)
    public String HOS_ID;//	医院代码

    @Element(required = false)
    public String OPT_SN;//	诊疗单号

    @Element(required = false)
    public String PRE_NO;//	单据ID

    @Element(required = false)
    public String HOS_SN;//	医院流水号

    @Element(required = false)
    public String PAT_NAME;//	 姓名

    /**
     * Kept as the raw yyyyMMddHHmmss text; nothing in this class parses it, so a malformed value
     * passes through unchanged.
     */
    @Element(required = false)
    public String DJ_TIME;//	登记时间 yyyyMMddHHmmss

    public LisFee() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the eight reads below one for one, since Parcel stores no field names.
        dest.writeString(this.PAY_ID);
        dest.writeString(this.PAT_ID);
        dest.writeString(this.HOS_ID);
        dest.writeString(this.OPT_SN);
        dest.writeString(this.PRE_NO);
        dest.writeString(this.HOS_SN);
        dest.writeString(this.PAT_NAME);
        dest.writeString(this.DJ_TIME);
    }

    protected LisFee(Parcel in) {
        this.PAY_ID = in.readString();
        this.PAT_ID = in.readString();
        this.HOS_ID = in.readString();
        this.OPT_SN = in.readString();
        this.PRE_NO = in.readString();
        this.HOS_SN = in.readString();
        this.PAT_NAME = in.readString();
        this.DJ_TIME = in.readString();
    }

    public static final Parcelable.Creator<LisFee> CREATOR = new Parcelable.Creator<LisFee>() {
        @Override
        public LisFee createFromParcel(Parcel source) {
            return new LisFee(source);
        }

        @Override
        public LisFee[] newArray(int size) {
            return new LisFee[size];
        }
    };
}
