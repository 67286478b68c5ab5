/*
 * Holds one appointment registration record that Simple XML parses from an APPT element, with
 * every field optional, and that Android passes between components as a Parcelable. getAppType
 * turns the numeric APPT_TYPE code into a display label, and the parcel methods move the 20 string
 * fields in one shared order.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "APPT", strict = false)
public class MyRegister implements Parcelable {
	@Element(required = false)
	public String DOC_NO;
	/**
	 * 患者姓名
	 */
	@Element(required = false)
	public String PAT_NAME;
	/**
	 * 0:未支付,1:已支付,2:已失效,3:已退费,4:已就诊,5:已取消
	 */
	@Element(required = false)
	public String APPT_TYPE;
	/**
	 * 院区名称
	 */
	@Element(required = false)
	public String HOS_NAME;
	/**
	 * 就诊卡
	 */
	@Element(required = false)
	public String OPT_SN;
	/**
	 * 挂号医生姓名
	 */
	@Element(required = false)
	public String DOC_NAME;
	/**
	 * 挂号类型。0=普通门诊，1=特殊门诊
	 */
	@Element(required = false)
	public String SCH_TYPE;
	/**
	 * 挂号时间 (HH:mm)
	 */
	@Element(required = false)
	public String SCH_TIME;

	@Element(required = false)
	public String YLCARD_NO;

	/**
	 * 挂号科室编码
	 */
	@Element(required = false)
	public String DEPT_CODE;
	/**
	 * 挂号金额。
	 */
	@Element(required = false)
	public String APPT_PAY;
	/**
	 * 挂号科室名称
	 */
	@Element(required = false)
	public String DEPT_NAME;
	/**
	 * 所属院区ID。
	 */
	@Element(required = false)
	public String HOS_ID;
	/**
	 * 挂号日期(yyyy-MM-dd)
	 */
	@Element(required = false)
	public String SCH_DATE;

	/**
	 * APPT_TIME, APPT_ORDER and JZ_TIME start as empty strings, so when the XML omits them they
	 * read as "" instead of null; after a Parcel round trip they hold whatever value was written.
	 */
	@Element(required = false)
	public String APPT_TIME = "";
	/**
	 * 预约挂号流水号。
	 */
	@Element(required = false)
	public String APPT_SN;
	/**
	 * 上午 下午 晚上 凌晨
	 */
	@Element(required = false)
	public String PERIOD_START;
	/**
	 * 所属院区编号。
	 */
	@Element(required = false)
	public String HOS_SN;

	@Element(required = false)
	public String APPT_ORDER = "";

	@Element(required = false)
	public String JZ_TIME = "";

	public MyRegister() {
	}

	/**
	 * Compares the code with constant-first equals, so a null APPT_TYPE falls through without an
	 * exception; "0" to "5" map to the labels listed on APPT_TYPE, for example "3" returns 已退费,
	 * and any other value, including null or "6", returns an empty string.
	 */
	public String getAppType() {
		if ("0".equals(APPT_TYPE)) {
			return "未支付";
		} else if ("1".equals(APPT_TYPE)) {
			return "已支付";
		} else if ("2".equals(APPT_TYPE)) {
			return "已失效";
		} else if ("3".equals(APPT_TYPE)) {
			return "已退费";
		} else if ("4".equals(APPT_TYPE)) {
			return "已就诊";
		}else if ("5".equals(APPT_TYPE)) {
			return "已取消";
		} else {
			return "";
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the Parcel constructor line for line; a new field must be
		// inserted at the same position in both.
		dest.writeString(this.DOC_NO);
		dest.writeString(this.PAT_NAME);
		dest.writeString(this.APPT_TYPE);
		dest.writeString(this.HOS_NAME);
		dest.writeString(this.OPT_SN);
		dest.writeString(this.DOC_NAME);
		dest.writeString(this.SCH_TYPE);
		dest.writeString(this.SCH_TIME);
		dest.writeString(this.YLCARD_NO);
		dest.writeString(this.DEPT_CODE);
		dest.writeString(this.APPT_PAY);
		dest.writeString(this.DEPT_NAME);
		dest.writeString(this.HOS_ID);
		dest.writeString(this.SCH_DATE);
		dest.writeString(this.APPT_TIME);
		dest.writeString(this.APPT_SN);
		dest.writeString(this.PERIOD_START);
		dest.writeString(this.HOS_SN);
		dest.writeString(this.APPT_ORDER);
		dest.writeString(this.JZ_TIME);
	}

	/**
	 * Reads the strings back in write order, so APPT_TIME and the other initialised fields take
	 * the parcelled value, which is null if null was written.
	 */
	protected MyRegister(Parcel in) {
		this.DOC_NO = in.readString();
		this.PAT_NAME = in.readString();
		this.APPT_TYPE = in.readString();
		this.HOS_NAME = in.readString();
		this.OPT_SN = in.readString();
		this.DOC_NAME = in.readString();
		this.SCH_TYPE = in.readString();
		this.SCH_TIME = in.readString();
		this.YLCARD_NO = in.readString();
		this.DEPT_CODE = in.readString();
		this.APPT_PAY = in.readString();
		this.DEPT_NAME = in.readString();
		this.HOS_ID = in.readString();
		this.SCH_DATE = in.readString();
		this.APPT_TIME = in.readString();
		this.APPT_SN = in.readString();
		this.PERIOD_START = in.readString();
		this.HOS_SN = in.readString();
		this.APPT_ORDER = in.readString();
		this.JZ_TIME = in.readString();
	}

	/**
	 * Static CREATOR that Android uses to rebuild MyRegister objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<MyRegister> CREATOR = new Parcelable.Creator<MyRegister>() {
		@Override
		public MyRegister createFromParcel(Parcel source) {
			return new MyRegister(source);
		}

		@Override
		public MyRegister[] newArray(int size) {
			return new MyRegister[size];
		}
	};
}
