/*
 * Holds one medical card from a CARD XML element, with patient number, card type code and card
 * number, and makes it Parcelable. getCardType turns the type code into a display label.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 就诊卡列表POJO类
 */
@Root(name = "CARD", strict = false)
public class JZCard implements Parcelable {
    @Element(required = false)
    public String PAT_ID;//门诊号

    @Element(required = false)
    public String YLCARTD_TYPE;//就诊卡类型 0，空卡， 1，院内卡， 2，医保卡，3，市民卡

    @Element(required = false)
    public String YLCARD_NO;//	就诊卡卡号

    /**
     * The literal sits on the left of each comparison, so a null YLCARTD_TYPE throws no exception
     * and falls through. For example, "2" gives 医保卡, while null, "" or "4" all give an empty
     * string.
     */
    public String getCardType() {
        if ("0".equals(YLCARTD_TYPE)) {
            return "无卡";
        } else if ("1".equals(YLCARTD_TYPE)) {
            return "院内卡";
        } else if ("2".equals(YLCARTD_TYPE)) {
            return "医保卡";
        } else if ("3".equals(YLCARTD_TYPE)) {
            return "市民卡";
        }
        return "";
    }

    public JZCard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same three-field order that the Parcel constructor reads; the two must stay in
        // step, or the card type and card number would trade places.
        dest.writeString(this.PAT_ID);
        dest.writeString(this.YLCARTD_TYPE);
        dest.writeString(this.YLCARD_NO);
    }

    protected JZCard(Parcel in) {
        this.PAT_ID = in.readString();
        this.YLCARTD_TYPE = in.readString();
        this.YLCARD_NO = in.readString();
    }

    public static final Creator<JZCard> CREATOR = new Creator<JZCard>() {
        @Override
        public JZCard createFromParcel(Parcel source) {
            return new JZCard(source);
        }

        @Override
        public JZCard[] newArray(int size) {
            return new JZCard[size];
        }
    };
}
