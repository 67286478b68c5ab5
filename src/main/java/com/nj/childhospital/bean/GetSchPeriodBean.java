/*
 * Maps a reply listing time periods: string wraps ROOT, whose BODY holds an optional PERIODLIST of
 * PERIOD entries with start, end and remaining count. Unknown elements are ignored, and a missing
 * list leaves list null.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetSchPeriodBean extends  BaseBean {

    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;
        @Element(name = "BODY")
        public Body body;
    }
    @Root(strict = false)
    public static class Body extends BaseBody{
        @ElementList(name = "PERIODLIST",required = false)
        public List<Period> list;
    }
    @Root(name = "PERIOD", strict = false)
    public static class Period {
        @Element(required = false)
        public String PERIOD_START;
        @Element(required = false)
        public String PERIOD_END;
        /**
         * An int, so a missing element leaves 0, and the text must parse as an integer or the read
         * fails.
         */
        @Element(required = false)
        public int COUNT_REM;



    }

    @Element(name = "ROOT")
    public ROOT root;

    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }
}
