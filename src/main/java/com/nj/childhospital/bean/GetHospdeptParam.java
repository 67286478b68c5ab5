/*
 * Builds a GETHOSPDEPT request from caller values alone, with no Context, terminal serial or
 * stored hospital id. The BODY carries a use type, one filter type/value pair, a caller-chosen
 * RETURN_TYPE, a page index and a fixed page size of 20. All body fields are annotated with
 * @Element.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetHospdeptParam {

    @Element(name = "HEADER")
    public Header header = new Header();

    @Element(name = "BODY")
    public Body body;

    /**
     * Only FILT_VALUE passes through HUtils.setNullValue. USE_TYPE, FILT_TYPE and RETURN_TYPE are
     * stored as given.
     */
    public static GetHospdeptParam build(String USE_TYPE, String FILT_TYPE, String FILT_VALUE, String RETURN_TYPE, int PAGEINDEX) {
        GetHospdeptParam param = new GetHospdeptParam();
        param.body = new Body(USE_TYPE, FILT_TYPE, HUtils.setNullValue(FILT_VALUE), RETURN_TYPE, PAGEINDEX);
        return param;
    }

    public static class Header {
        @Element
        public String TYPE = "GETHOSPDEPT";

        @Element
        public String CZLX = "0";
    }

    public static class Body {

        /**
         * PAGESIZE is not a constructor argument. Its initializer of 20 runs before this body and
         * stays in place.
         */
        public Body(String USE_TYPE, String FILT_TYPE, String FILT_VALUE, String RETURN_TYPE, int PAGEINDEX) {
            this.USE_TYPE = USE_TYPE;
            this.FILT_TYPE = FILT_TYPE;
            this.FILT_VALUE = FILT_VALUE;
            this.PAGEINDEX = PAGEINDEX;
            this.RETURN_TYPE = RETURN_TYPE;
        }

        @Element
        public String USE_TYPE;

        @Element
        public int PAGESIZE = 20;

        @Element
        public String FILT_TYPE;

        @Element
        public String FILT_VALUE;

        @Element
        public int PAGEINDEX;

        /**
         * RETURN_TYPE is set by the caller through build, unlike the fixed 01 used by
         * GetDocInfoParam.
         */
        @Element
        public String RETURN_TYPE;

    }


}
