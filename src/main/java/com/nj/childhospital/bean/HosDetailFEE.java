/*
 * Carries one fee line from a FEE XML element, a note and an amount both kept as text, and makes
 * it Parcelable so it can be handed between components.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root keeps Simple XML's strict default, so a FEE element with a child tag other than
 * FEE_NOTE or JE fails to deserialize, while absent tags just leave fields null.
 */
@Root(name = "FEE")
public class HosDetailFEE implements Parcelable {
    @Element(required = false)
    public String FEE_NOTE;//金额类型

    @Element(required = false)
    public String JE;//金额

    public HosDetailFEE() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FEE_NOTE);
        dest.writeString(this.JE);
    }

    protected HosDetailFEE(Parcel in) {
        this.FEE_NOTE = in.readString();
        this.JE = in.readString();
    }

    public static final Parcelable.Creator<HosDetailFEE> CREATOR = new Parcelable.Creator<HosDetailFEE>() {
        @Override
        public HosDetailFEE createFromParcel(Parcel source) {
            return new HosDetailFEE(source);
        }

        @Override
        public HosDetailFEE[] newArray(int size) {
            return new HosDetailFEE[size];
        }
    };
}
