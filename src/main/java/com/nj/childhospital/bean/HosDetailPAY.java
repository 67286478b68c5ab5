/*
 * Carries one inpatient payment entry from a PAY XML element, holding the period, amount note and
 * amount as strings, and makes it Parcelable for passing between components.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root is strict by default, so any PAY child tag beyond the three below makes reading fail,
 * while missing tags leave fields null.
 */
@Root(name = "PAY")
public class HosDetailPAY implements Parcelable {
    @Element(required = false)
    public String HIN_TIME;//住院时间，周期
    @Element(required = false)
    public String JE_NOTE;//金额类型
    @Element(required = false)
    public String JE;//住院金额

    public HosDetailPAY() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them; a mismatch would, for example,
        // put the period into the note field.
        dest.writeString(this.HIN_TIME);
        dest.writeString(this.JE_NOTE);
        dest.writeString(this.JE);
    }

    protected HosDetailPAY(Parcel in) {
        this.HIN_TIME = in.readString();
        this.JE_NOTE = in.readString();
        this.JE = in.readString();
    }

    public static final Parcelable.Creator<HosDetailPAY> CREATOR = new Parcelable.Creator<HosDetailPAY>() {
        @Override
        public HosDetailPAY createFromParcel(Parcel source) {
            return new HosDetailPAY(source);
        }

        @Override
        public HosDetailPAY[] newArray(int size) {
            return new HosDetailPAY[size];
        }
    };
}
