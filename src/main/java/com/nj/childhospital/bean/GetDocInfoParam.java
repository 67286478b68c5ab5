/*
 * Builds a GETDOCINFO request from caller values alone: no Context, terminal serial or stored ids
 * are used. The BODY carries a use type, two type/value filter pairs, a page index, a page size
 * from HConstant.PAGESIZE and a fixed RETURN_TYPE. Unlike most builders here, every body field is
 * annotated with @Element.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetDocInfoParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Only the two filter values pass through HUtils.setNullValue. USE_TYPE and both filter types
     * are stored as given.
     */
    public static GetDocInfoParam build(String USE_TYPE, String FILT_TYPE, String FILT_VALUE, String FILT_TYPE2, String FILT_VALUE2, int PAGEINDEX) {
        GetDocInfoParam param = new GetDocInfoParam();
        param.body = new Body(USE_TYPE, FILT_TYPE, HUtils.setNullValue(FILT_VALUE), FILT_TYPE2, HUtils.setNullValue(FILT_VALUE2), PAGEINDEX);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETDOCINFO";

        @Element
        public String CZLX = "0";
    }

    public static class Body {

        /**
         * Field initializers run before this constructor body, so PAGESIZE and RETURN_TYPE already
         * hold their defaults. The constructor leaves them untouched.
         */
        public Body(String USE_TYPE, String FILT_TYPE, String FILT_VALUE, String FILT_TYPE2, String FILT_VALUE2, int PAGEINDEX) {
            this.USE_TYPE = USE_TYPE;
            this.FILT_VALUE = FILT_VALUE;
            this.FILT_TYPE = FILT_TYPE;
            this.FILT_VALUE2 = FILT_VALUE2;
            this.FILT_TYPE2 = FILT_TYPE2;
            this.PAGEINDEX = PAGEINDEX;
        }

        /**
         * The page size is taken from HConstant.PAGESIZE, not the literal 20 used by several other
         * builders.
         */
        @Element
        public int PAGESIZE = HConstant.PAGESIZE;

        @Element
        public String USE_TYPE;

        @Element
        public String FILT_VALUE;

        @Element
        public String FILT_TYPE;

        @Element
        public String FILT_VALUE2;

        @Element
        public String FILT_TYPE2;


        @Element
        public int PAGEINDEX;

        /**
         * This value is fixed at 01. build has no parameter that could change it.
         */
        @Element
        public String RETURN_TYPE = "01";
    }

}
