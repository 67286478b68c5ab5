/*
 * Maps a reply whose BODY reports four counts, kept as strings, inside the string, ROOT, HEADER,
 * BODY nesting. Each count is optional and stays null when absent.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetValidNumBean extends  BaseBean {
    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;
        @Element(name = "BODY")
        public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * The counts arrive as text, so callers must parse them and handle null.
         */
        @Element(required = false)
        public String NUM_YY;//有效预约号源,即待取预约数；
        @Element(required = false)
        public String NUM_CARD;//IC卡有效的就诊卡数量；
        @Element(required = false)
        public String NUM_YYGH;//已进行预约和挂号的所有预约单数量；
        @Element(required = false)
        public String NUM_GH;//已挂号但没有建病历的单据数量，即扣号未就诊数量。

    }

    @Element(name = "ROOT")
    public ROOT root;

    /**
     * Valid only after a read has filled root.body; otherwise it throws NullPointerException.
     */
    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }
}
