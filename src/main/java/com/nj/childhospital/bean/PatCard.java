/*
 * Holds one patient record read from a PAT XML element and lets it travel between Android
 * components as a Parcelable. Simple XML fills the fields: strict = false lets unknown child
 * elements be skipped, and required = false leaves a missing element's field null. The Parcel
 * constructor and writeToParcel must handle the ten strings in exactly the same order, which
 * differs from the declaration order, or values land in the wrong fields.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PAT", strict = false)
public class PatCard implements Parcelable {
    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor, which the XML deserializer uses to create instances.
     */
    public PatCard() {
    }

    @Element(required = false)
    public String PAT_ID;
    @Element(required = false)
    public String CARD_EXISTS;
    @Element(required = false)
    public String PAT_NAME;
    @Element(required = false)
    public String SEX;
    @Element(required = false)
    public String BIRTHDAY;
    @Element(required = false)
    public String SFZ_NO;
    @Element(required = false)
    public String MOBILE_NO;
    @Element(required = false)
    public String GUARDIAN_NAME;
    @Element(required = false)
    public String GUARDIAN_SFZ_NO;
    @Element(required = false)
    public String ADDRESS;

    /**
     * Reads in the order writeToParcel writes, BIRTHDAY first and GUARDIAN_NAME last; a new field
     * must be added at the same position in both methods.
     */
    protected PatCard(Parcel in) {
        BIRTHDAY = in.readString();
        MOBILE_NO = in.readString();
        SEX = in.readString();
        ADDRESS = in.readString();
        GUARDIAN_SFZ_NO = in.readString();
        PAT_NAME = in.readString();
        SFZ_NO = in.readString();
        CARD_EXISTS = in.readString();
        PAT_ID = in.readString();
        GUARDIAN_NAME = in.readString();
    }

    /**
     * Parcel uses createFromParcel to rebuild one card and newArray to allocate arrays of cards.
     */
    public static final Creator<PatCard> CREATOR = new Creator<PatCard>() {
        @Override
        public PatCard createFromParcel(Parcel in) {
            return new PatCard(in);
        }

        @Override
        public PatCard[] newArray(int size) {
            return new PatCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BIRTHDAY);
        dest.writeString(MOBILE_NO);
        dest.writeString(SEX);
        dest.writeString(ADDRESS);
        dest.writeString(GUARDIAN_SFZ_NO);
        dest.writeString(PAT_NAME);
        dest.writeString(SFZ_NO);
        dest.writeString(CARD_EXISTS);
        dest.writeString(PAT_ID);
        dest.writeString(GUARDIAN_NAME);
    }
}
