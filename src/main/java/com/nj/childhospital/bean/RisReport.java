/*
 * Holds one RISREPORT entry parsed from XML, all as strings. It covers report identity, free-text
 * result and note, bar code, and the application, check and audit details with their doctors,
 * departments and dates. It implements Parcelable: writeToParcel and the Parcel constructor handle
 * the 25 fields in one shared order, and CREATOR rebuilds instances from a Parcel.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false ignores undeclared children of RISREPORT. Each field is optional, so a report
 * missing, for instance, AUDIT_DATE parses with that field null.
 */
@Root(name = "RISREPORT", strict = false)
public class RisReport implements Parcelable {

     @Element(required = false)
     public String REPORT_DOC_NO;

     @Element(required = false)
     public String REPORT_NAME;

     @Element(required = false)
     public String REPORT_DOC_NAME;

     @Element(required = false)
     public String FINAL_REPORT;

     @Element(required = false)
     public String REPORT_SN;

     @Element(required = false)
     public String NOTE;

     /**
      * This date, like APPLY_DATE, AUDIT_DATE and REPORT_DATE, is stored as the raw text from the
      * reply; no format is parsed or checked here.
      */
     @Element(required = false)
     public String CHECK_DATE;

     @Element(required = false)
     public String APPLY_DATE;

     @Element(required = false)
     public String CHECK_DOC_NAME;

     @Element(required = false)
     public String CHECK_DEPT_NAME;

     @Element(required = false)
     public String AUDIT_DOC_NO;

     @Element(required = false)
     public String CHECK_DOC_NO;

     @Element(required = false)
     public String APPLY_DOC_NAME;

     @Element(required = false)
     public String CHECK_DEPT_CODE;

     @Element(required = false)
     public String HOS_SN;

     /**
      * RESULT and NOTE are free text copied as received, with no length limit or trimming applied
      * by this class.
      */
     @Element(required = false)
     public String RESULT;

     @Element(required = false)
     public String AUDIT_DATE;

     @Element(required = false)
     public String REPORT_TYPE;

     @Element(required = false)
     public String APPLY_DEPT_CODE;

     @Element(required = false)
     public String APPLY_DEPT_NAME;

     @Element(required = false)
     public String AUDIT_DOC_NAME;

     @Element(required = false)
     public String BAR_CODE;

     @Element(required = false)
     public String REPORT_DATE;

     @Element(required = false)
     public String APPLY_DOC_NO;

     @Element(required = false)
     public String APPLY_ID;

    /**
     * Returns 0 since the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the parcel layout and must match the Parcel constructor field by
     * field. With 25 positional strings, adding a field after REPORT_NAME on the write side only
     * would make the reader put it into REPORT_DOC_NAME. Every later field would shift by one
     * slot, and the last written string would never be read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.REPORT_DOC_NO);
        dest.writeString(this.REPORT_NAME);
        dest.writeString(this.REPORT_DOC_NAME);
        dest.writeString(this.FINAL_REPORT);
        dest.writeString(this.REPORT_SN);
        dest.writeString(this.NOTE);
        dest.writeString(this.CHECK_DATE);
        dest.writeString(this.APPLY_DATE);
        dest.writeString(this.CHECK_DOC_NAME);
        dest.writeString(this.CHECK_DEPT_NAME);
        dest.writeString(this.AUDIT_DOC_NO);
        dest.writeString(this.CHECK_DOC_NO);
        dest.writeString(this.APPLY_DOC_NAME);
        dest.writeString(this.CHECK_DEPT_CODE);
        dest.writeString(this.HOS_SN);
        dest.writeString(this.RESULT);
        dest.writeString(this.AUDIT_DATE);
        dest.writeString(this.REPORT_TYPE);
        dest.writeString(this.APPLY_DEPT_CODE);
        dest.writeString(this.APPLY_DEPT_NAME);
        dest.writeString(this.AUDIT_DOC_NAME);
        dest.writeString(this.BAR_CODE);
        dest.writeString(this.REPORT_DATE);
        dest.writeString(this.APPLY_DOC_NO);
        dest.writeString(this.APPLY_ID);
    }

    /**
     * Declared explicitly because the Parcel constructor below removes the implicit no-argument
     * constructor that empty instances need.
     */
    public RisReport() {
    }

    /**
     * Mirrors writeToParcel: each readString consumes the next string in sequence, and null fields
     * come back as null.
     */
    protected RisReport(Parcel in) {
        this.REPORT_DOC_NO = in.readString();
        this.REPORT_NAME = in.readString();
        this.REPORT_DOC_NAME = in.readString();
        this.FINAL_REPORT = in.readString();
        this.REPORT_SN = in.readString();
        this.NOTE = in.readString();
        this.CHECK_DATE = in.readString();
        this.APPLY_DATE = in.readString();
        this.CHECK_DOC_NAME = in.readString();
        this.CHECK_DEPT_NAME = in.readString();
        this.AUDIT_DOC_NO = in.readString();
        this.CHECK_DOC_NO = in.readString();
        this.APPLY_DOC_NAME = in.readString();
        this.CHECK_DEPT_CODE = in.readString();
        this.HOS_SN = in.readString();
        this.RESULT = in.readString();
        this.AUDIT_DATE = in.readString();
        this.REPORT_TYPE = in.readString();
        this.APPLY_DEPT_CODE = in.readString();
        this.APPLY_DEPT_NAME = in.readString();
        this.AUDIT_DOC_NAME = in.readString();
        this.BAR_CODE = in.readString();
        this.REPORT_DATE = in.readString();
        this.APPLY_DOC_NO = in.readString();
        this.APPLY_ID = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling, and newArray sizes arrays when
     * lists of reports are passed as parcels.
     */
    public static final Parcelable.Creator<RisReport> CREATOR = new Parcelable.Creator<RisReport>() {
        @Override
        public RisReport createFromParcel(Parcel source) {
            return new RisReport(source);
        }

        @Override
        public RisReport[] newArray(int size) {
            return new RisReport[size];
        }
    };
}
