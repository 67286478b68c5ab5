/*
 * Holds one payment history record read from a PAY XML element and passes it between Android
 * components as a Parcelable. Simple XML fills the fourteen String fields, leaving any missing
 * element null and skipping unknown ones. The Parcel constructor and writeToParcel walk the fields
 * in declaration order, PAY_ID through IS_TZ. The two must stay in step, since Parcel strings
 * carry no names and a mismatch shifts every later value.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PAY", strict = false)
public class PayHisItem implements Parcelable {

    /**缴费单ID*/
    @Element(required = false)
    public String PAY_ID;
    /**院内卡号*/
    @Element(required = false)
    public String YLCARD_NO;
    /**病人ID*/
    @Element(required = false)
    public String  PAT_ID;
    /**医院ID*/
    @Element(required = false)
    public String  HOS_ID;
    /**门诊单号*/
    @Element(required = false)
    public String  OPT_SN;
    /**处方单号*/
    @Element(required = false)
    public String  PRE_NO;
    /**医院流水号*/
    @Element(required = false)
    public String  HOS_SN;
    /**病人姓名*/
    @Element(required = false)
    public String  PAT_NAME;
    /**支付金额*/
    @Element(required = false)
    public String  CASH_JE;
    /**支付类型*/
    @Element(required = false)
    public String  PAY_TYPE;
    /**总金额*/
    @Element(required = false)
    public String  JEALL;
    /**就诊类型*/
    @Element(required = false)
    public String  JZ_CODE;
    /**缴费时间*/
    @Element(required = false)
    public String  DJ_TIME;
    /**是否可退款*/
    @Element(required = false)
    public String  IS_TZ;


    /**
     * Kept explicit because the Parcel constructor removes Java's implicit no-argument
     * constructor, which the XML deserializer needs.
     */
    public PayHisItem() {
    }

    protected PayHisItem(Parcel in) {
        PAY_ID= in.readString();
        YLCARD_NO= in.readString();
        PAT_ID= in.readString();
        HOS_ID= in.readString();
        OPT_SN= in.readString();
        PRE_NO= in.readString();
        HOS_SN= in.readString();
        PAT_NAME= in.readString();
        CASH_JE= in.readString();
        PAY_TYPE= in.readString();
        JEALL= in.readString();
        JZ_CODE= in.readString();
        DJ_TIME= in.readString();
        IS_TZ= in.readString();
    }

    /**
     * createFromParcel rebuilds one record through the Parcel constructor; newArray lets Parcel
     * allocate typed arrays.
     */
    public static final Creator<PayHisItem> CREATOR = new Creator<PayHisItem>() {
        @Override
        public PayHisItem createFromParcel(Parcel in) {
            return new PayHisItem(in);
        }

        @Override
        public PayHisItem[] newArray(int size) {
            return new PayHisItem[size];
        }
    };

    /**
     * Returns 0 because the record holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; each field is written as a nullable string, so a null field reads back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PAY_ID);
        dest.writeString(YLCARD_NO);
        dest.writeString(PAT_ID);
        dest.writeString(HOS_ID);
        dest.writeString(OPT_SN);
        dest.writeString(PRE_NO);
        dest.writeString(HOS_SN);
        dest.writeString(PAT_NAME);
        dest.writeString(CASH_JE);
        dest.writeString(PAY_TYPE);
        dest.writeString(JEALL);
        dest.writeString(JZ_CODE);
        dest.writeString(DJ_TIME);
        dest.writeString(IS_TZ);
    }
}
