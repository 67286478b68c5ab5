/*
 * Holds one prescription with an unpaid amount, read from a PRE XML element, and passes it between
 * Android components as a Parcelable. Simple XML fills the twelve String fields, leaving missing
 * elements null and ignoring unknown ones. The Parcel constructor and writeToParcel both go in
 * declaration order, PAT_ID through CASH_JE. They must keep the same order, because values are
 * matched by position only.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PRE", strict = false)
public class PayUnDoPre implements Parcelable {

    /** 病人ID*/
    @Element(required = false)
    public String PAT_ID;
    /** 院内卡号*/
    @Element(required = false)
    public String YLCARD_NO;
    /**医院ID*/
    @Element(required = false)
    public String HOS_ID;
    /**门诊单号*/
    @Element(required = false)
    public String OPT_SN;
    /**处方单号*/
    @Element(required = false)
    public String PRE_NO;
    /**医院流水*/
    @Element(required = false)
    public String HOS_SN;

    /**科室代码*/
    @Element(required = false)
    public String DEPT_CODE;
    /**病区或科室*/
    @Element(required = false)
    public String DEPT_NAME;
    /**开单医生代码*/
    @Element(required = false)
    public String DOC_NO;
    /**开单医生名称*/
    @Element(required = false)
    public String DOC_NAME;
    /**总金额*/
    @Element(required = false)
    public String JEALL;
    /**未缴金额*/
    @Element(required = false)
    public String CASH_JE;

    /**
     * Required by the XML deserializer, since declaring the Parcel constructor removes the
     * implicit no-argument one.
     */
    public PayUnDoPre() {
    }

    /**
     * A new field must be read here at the same position writeToParcel writes it. For example,
     * adding a field after HOS_SN in writeToParcel alone would make DEPT_CODE read the new value
     * and shift each later field by one.
     */
    protected PayUnDoPre(Parcel in) {
        PAT_ID = in.readString();
        YLCARD_NO = in.readString();
        HOS_ID = in.readString();
        OPT_SN = in.readString();
        PRE_NO = in.readString();
        HOS_SN = in.readString();
        DEPT_CODE = in.readString();
        DEPT_NAME = in.readString();
        DOC_NO = in.readString();
        DOC_NAME = in.readString();
        JEALL = in.readString();
        CASH_JE = in.readString();
    }

    /**
     * Parcel calls createFromParcel to rebuild one prescription and newArray to allocate arrays of
     * them.
     */
    public static final Creator<PayUnDoPre> CREATOR = new Creator<PayUnDoPre>() {
        @Override
        public PayUnDoPre createFromParcel(Parcel in) {
            return new PayUnDoPre(in);
        }

        @Override
        public PayUnDoPre[] newArray(int size) {
            return new PayUnDoPre[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PAT_ID);
        dest.writeString(YLCARD_NO);
        dest.writeString(HOS_ID);
        dest.writeString(OPT_SN);
        dest.writeString(PRE_NO);
        dest.writeString(HOS_SN);

        dest.writeString(DEPT_CODE);
        dest.writeString(DEPT_NAME);
        dest.writeString(DOC_NO);
        dest.writeString(DOC_NAME);
        dest.writeString(JEALL);
        dest.writeString(CASH_JE);
    }
}
