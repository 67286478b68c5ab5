/*
 * Holds one laboratory report record that Simple XML fills from a LISREPORT element and that
 * Android can pass between components as a Parcelable. Every field is an optional string, so an
 * absent element leaves it null. writeToParcel and the Parcel constructor move the same 32 strings
 * in the same fixed order, and CREATOR ties that constructor into Android's unparcelling.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the response carry extra elements without breaking the parse; only the
 * annotated names below are read.
 */
@Root(name = "LISREPORT", strict = false)
public class LisReport implements Parcelable {
	/**
	 * Each field maps to the child element of the same name; required = false means a missing
	 * element keeps the default null instead of failing the parse.
	 */
	@Element(required = false)
	public String REPORT_DOC_NO;
	@Element(required = false)
	public String REPORT_ZL;
	@Element(required = false)
	public String SAMPLE_NO;
	@Element(required = false)
	public String PRINT_TIME;
	@Element(required = false)
	public String APPLY_DATE;
	@Element(required = false)
	public String AUDIT_DOC_NO;
	@Element(required = false)
	public String TEST_DOC_NAME;
	@Element(required = false)
	public String APPLY_DEPT_CODE;
	@Element(required = false)
	public String APPLY_DEPT_NAME;
	@Element(required = false)
	public String SAMPLE_STATUS;
	@Element(required = false)
	public String BAR_CODE;
	@Element(required = false)
	public String APPLY_DOC_NO;
	@Element(required = false)
	public String APPLY_ID;
	@Element(required = false)
	public String HOS_ID;
	@Element(required = false)
	public String SAMPLE_TYPE;
	@Element(required = false)
	public String REPORT_DOC_NAME;
	@Element(required = false)
	public String REPORT_SN;
	@Element(required = false)
	public String PAT_NAME;
	@Element(required = false)
	public String NOTE;
	@Element(required = false)
	public String HOS_NAME;
	@Element(required = false)
	public String PRINT_FLAG;
	@Element(required = false)
	public String PAT_ID;
	@Element(required = false)
	public String TEST_DOC_NO;
	@Element(required = false)
	public String TEST_DEPT_NAME;
	@Element(required = false)
	public String APPLY_DOC_NAME;
	@Element(required = false)
	public String HOS_SN;
	@Element(required = false)
	public String TEST_DEPT_CODE;
	@Element(required = false)
	public String AUDIT_DATE;
	@Element(required = false)
	public String REPORT_TYPE;
	@Element(required = false)
	public String AUDIT_DOC_NAME;
	@Element(required = false)
	public String TEST_DATE;
	@Element(required = false)
	public String REPORT_DATE;

	/**
	 * Simple XML needs this no-argument constructor to create the object before it sets fields
	 * from the XML.
	 */
	public LisReport() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the parcel format: the Parcel constructor must read the same
		// fields in the same positions, so a field that is added, removed or moved must change
		// both places together, or every later field would receive a neighbour's value. Null
		// strings are written and read back as null.
		dest.writeString(this.REPORT_DOC_NO);
		dest.writeString(this.REPORT_ZL);
		dest.writeString(this.SAMPLE_NO);
		dest.writeString(this.PRINT_TIME);
		dest.writeString(this.APPLY_DATE);
		dest.writeString(this.AUDIT_DOC_NO);
		dest.writeString(this.TEST_DOC_NAME);
		dest.writeString(this.APPLY_DEPT_CODE);
		dest.writeString(this.APPLY_DEPT_NAME);
		dest.writeString(this.SAMPLE_STATUS);
		dest.writeString(this.BAR_CODE);
		dest.writeString(this.APPLY_DOC_NO);
		dest.writeString(this.APPLY_ID);
		dest.writeString(this.HOS_ID);
		dest.writeString(this.SAMPLE_TYPE);
		dest.writeString(this.REPORT_DOC_NAME);
		dest.writeString(this.REPORT_SN);
		dest.writeString(this.PAT_NAME);
		dest.writeString(this.NOTE);
		dest.writeString(this.HOS_NAME);
		dest.writeString(this.PRINT_FLAG);
		dest.writeString(this.PAT_ID);
		dest.writeString(this.TEST_DOC_NO);
		dest.writeString(this.TEST_DEPT_NAME);
		dest.writeString(this.APPLY_DOC_NAME);
		dest.writeString(this.HOS_SN);
		dest.writeString(this.TEST_DEPT_CODE);
		dest.writeString(this.AUDIT_DATE);
		dest.writeString(this.REPORT_TYPE);
		dest.writeString(this.AUDIT_DOC_NAME);
		dest.writeString(this.TEST_DATE);
		dest.writeString(this.REPORT_DATE);
	}

	/**
	 * Reads the 32 strings back in exactly the order writeToParcel wrote them; for example
	 * REPORT_DOC_NO is read first because it was written first, and REPORT_DATE is read last.
	 */
	protected LisReport(Parcel in) {
		this.REPORT_DOC_NO = in.readString();
		this.REPORT_ZL = in.readString();
		this.SAMPLE_NO = in.readString();
		this.PRINT_TIME = in.readString();
		this.APPLY_DATE = in.readString();
		this.AUDIT_DOC_NO = in.readString();
		this.TEST_DOC_NAME = in.readString();
		this.APPLY_DEPT_CODE = in.readString();
		this.APPLY_DEPT_NAME = in.readString();
		this.SAMPLE_STATUS = in.readString();
		this.BAR_CODE = in.readString();
		this.APPLY_DOC_NO = in.readString();
		this.APPLY_ID = in.readString();
		this.HOS_ID = in.readString();
		this.SAMPLE_TYPE = in.readString();
		this.REPORT_DOC_NAME = in.readString();
		this.REPORT_SN = in.readString();
		this.PAT_NAME = in.readString();
		this.NOTE = in.readString();
		this.HOS_NAME = in.readString();
		this.PRINT_FLAG = in.readString();
		this.PAT_ID = in.readString();
		this.TEST_DOC_NO = in.readString();
		this.TEST_DEPT_NAME = in.readString();
		this.APPLY_DOC_NAME = in.readString();
		this.HOS_SN = in.readString();
		this.TEST_DEPT_CODE = in.readString();
		this.AUDIT_DATE = in.readString();
		this.REPORT_TYPE = in.readString();
		this.AUDIT_DOC_NAME = in.readString();
		this.TEST_DATE = in.readString();
		this.REPORT_DATE = in.readString();
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild LisReport objects and arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<LisReport> CREATOR = new Parcelable.Creator<LisReport>() {
		@Override
		public LisReport createFromParcel(Parcel source) {
			return new LisReport(source);
		}

		@Override
		public LisReport[] newArray(int size) {
			return new LisReport[size];
		}
	};
}
