/*
 * Holds one WAIT entry parsed from XML, with hospital, department, doctor, schedule, status and
 * fee fields kept as strings. It implements Parcelable so an entry can be passed between Android
 * components. writeToParcel writes the sixteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets a WAIT element carry children not declared here; every declared child is
 * optional, so a missing one leaves its field null.
 */
@Root(name = "WAIT", strict = false)
public class RegisterWait implements Parcelable {

    @Element(required = false)
    public String WAIT_ID;

    @Element(required = false)
    public String HOS_ID;

    @Element(required = false)
    public String DEPT_CODE;

    @Element(required = false)
    public String DEPT_NAME;

    @Element(required = false)
    public String DOC_NO;

    @Element(required = false)
    public String DOC_NAME;

    @Element(required = false)
    public String PRO_TITLE;

    @Element(required = false)
    public String IS_ADD;

    @Element(required = false)
    public String SCH_DATE;

    @Element(required = false)
    public String SCH_TIME;

    @Element(required = false)
    public String EXP_TIME;

    @Element(required = false)
    public String SAVE_TIME;

    @Element(required = false)
    public String IS_APPT;

    @Element(required = false)
    public String SCH_TYPE;

    @Element(required = false)
    public String GH_FEE;

    @Element(required = false)
    public String ZL_FEE;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format. The Parcel constructor reads strings by position, so a
     * field added, removed or moved here must change there at the same position. Null fields are
     * written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.WAIT_ID);
        dest.writeString(this.HOS_ID);
        dest.writeString(this.DEPT_CODE);
        dest.writeString(this.DEPT_NAME);
        dest.writeString(this.DOC_NO);
        dest.writeString(this.DOC_NAME);
        dest.writeString(this.PRO_TITLE);
        dest.writeString(this.IS_ADD);
        dest.writeString(this.SCH_DATE);
        dest.writeString(this.SCH_TIME);
        dest.writeString(this.EXP_TIME);
        dest.writeString(this.SAVE_TIME);
        dest.writeString(this.IS_APPT);
        dest.writeString(this.SCH_TYPE);
        dest.writeString(this.GH_FEE);
        dest.writeString(this.ZL_FEE);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor, which is needed to create empty instances.
     */
    public RegisterWait() {
    }

    /**
     * Reads the sixteen strings in exactly writeToParcel's order. For example, if HOS_ID and
     * DEPT_CODE were swapped here only, every parcelled entry would come back with its hospital
     * and department codes exchanged.
     */
    protected RegisterWait(Parcel in) {
        this.WAIT_ID = in.readString();
        this.HOS_ID = in.readString();
        this.DEPT_CODE = in.readString();
        this.DEPT_NAME = in.readString();
        this.DOC_NO = in.readString();
        this.DOC_NAME = in.readString();
        this.PRO_TITLE = in.readString();
        this.IS_ADD = in.readString();
        this.SCH_DATE = in.readString();
        this.SCH_TIME = in.readString();
        this.EXP_TIME = in.readString();
        this.SAVE_TIME = in.readString();
        this.IS_APPT = in.readString();
        this.SCH_TYPE = in.readString();
        this.GH_FEE = in.readString();
        this.ZL_FEE = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static CREATOR to rebuild single
     * instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<RegisterWait> CREATOR = new Parcelable.Creator<RegisterWait>() {
        @Override
        public RegisterWait createFromParcel(Parcel source) {
            return new RegisterWait(source);
        }

        @Override
        public RegisterWait[] newArray(int size) {
            return new RegisterWait[size];
        }
    };
}
