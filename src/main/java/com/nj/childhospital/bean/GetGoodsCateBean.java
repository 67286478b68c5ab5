/*
 * Maps a paged category list reply whose outer string element wraps ROOT. Its BODY adds an
 * optional CATELIST of CATE entries and a PAGE_COUNT to the status fields inherited from BaseBody.
 * CATE is filled by the XML parser and can also travel through Android Parcels. It writes and
 * reads its three strings in one fixed order.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetGoodsCateBean extends BaseBean {

    /**
     * Both getters dereference root and body, so they throw NullPointerException on an instance
     * that parsing did not fill.
     */
    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

    @Root
    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public GetGoodsCateBean.Body body;

    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        @ElementList(name = "CATELIST", required = false)
        public List<CATE> list;

        /**
         * This value stays 0 when PAGE_COUNT is missing.
         */
        @Element(required = false)
        public int PAGE_COUNT;
    }

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * strict=false lets the parser skip undeclared elements, and all three fields stay null when
     * missing. Parcelable lets a parsed entry be passed in Intents or Bundles.
     */
    @Root(name = "CATE", strict = false)
    public static class CATE implements Parcelable {

        @Element(required = false)
        public String CATE_CODE;

        @Element(required = false)
        public String CATE_NAME;

        @Element(required = false)
        public String CATE_ORDER;

        /**
         * Returns CATE_NAME, so an entry without that element converts to null.
         */
        @Override
        public String toString() {
            return CATE_NAME;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order CATE_CODE, CATE_NAME, CATE_ORDER must match the read order in the Parcel
         * constructor. Reordering either side would load values into the wrong fields. Null
         * strings survive the round trip, because writeString and readString carry nulls.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.CATE_CODE);
            dest.writeString(this.CATE_NAME);
            dest.writeString(this.CATE_ORDER);
        }

        /**
         * This constructor must be declared explicitly, because the Parcel constructor removes the
         * implicit default one. The XML parser and plain callers create instances through it.
         */
        public CATE() {
        }

        protected CATE(Parcel in) {
            this.CATE_CODE = in.readString();
            this.CATE_NAME = in.readString();
            this.CATE_ORDER = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild CATE objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<CATE> CREATOR = new Parcelable.Creator<CATE>() {
            @Override
            public CATE createFromParcel(Parcel source) {
                return new CATE(source);
            }

            @Override
            public CATE[] newArray(int size) {
                return new CATE[size];
            }
        };
    }
}
