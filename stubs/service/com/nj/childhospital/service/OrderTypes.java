/*
 * Answers registration requests by reading and changing stored elements in place, so later
 * requests see each change. At register time, every SCH, APPT or APPT_WAIT record that has a DAY
 * gets a SCH_DATE of today plus DAY days, and stamp fills in its times. Booking takes one from the
 * chosen PERIOD's COUNT_REM. The order number is the count of existing APPT records in the same
 * slot plus one. Cancelling turns an unpaid booking (APPT_TYPE 0) into 5 and a paid one (1) into
 * 3, and gives the slot back. A waitlist entry can be removed only while IS_APPT is not 1. page
 * returns one slice selected by PAGEINDEX (starting at 1) and PAGESIZE (default 10), and always
 * reports at least one page. Dates use the default time zone.
 */
package com.nj.childhospital.service;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.nj.childhospital.service.HospitalService.Refused;
import static com.nj.childhospital.service.HospitalService.fields;
import static com.nj.childhospital.service.HospitalService.set;
import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;
import static com.nj.childhospital.service.HospitalService.xml;

/**
 * 预约挂号：须知、科室、医生、排班（SCH，DOC_NO 为空是科室排班，SCH_TYPE 01 预约、02 当日挂号）及其时段（PERIOD）、
 * 预约单（APPT，APPT_TYPE 0 未支付、1 已支付、3 已退费、5 已取消）、候补记录（APPT_WAIT）、主诉。
 * 数据中的 DAY 为距今天的天数，启动时换成 SCH_DATE。
 */
class OrderTypes {

    static void register(final HospitalService s) {
        for (String name : new String[]{"SCH", "APPT", "APPT_WAIT"}) {
            for (Element e : s.find(name)) {
                if (!text(e, "DAY").isEmpty()) {
                    set(e, "SCH_DATE", day(Integer.parseInt(text(e, "DAY"))));
                    stamp(e);
                }
            }
        }
        s.register("GETREGISTERNOTICE", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element notice = s.first("REG_NOTICE", "HOS_ID", text(body, "HOS_ID"));
                return tag("NOTICE", notice == null ? "" : text(notice, "NOTICE"));
            }
        });
        s.register("GETHOSPDEPT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<String> list = new ArrayList<String>();
                for (Element e : s.find("DEPT")) {
                    if (filter(e, "DEPT_NAME", text(body, "FILT_TYPE"), text(body, "FILT_VALUE"))) {
                        list.add("<DEPT>" + fields(e, "HOS_ID", "DEPT_CODE", "DEPT_NAME", "DEPT_INTRO", "DEPT_URL", "DEPT_ORDER",
                                "DEPT_TYPE", "DEPT_ADDRESS") + tag("HOS_NAME", hosName(s, text(e, "HOS_ID"))) + "</DEPT>");
                    }
                }
                return page(body, "DEPTLIST", list);
            }
        });
        s.register("GETDOCINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<String> list = new ArrayList<String>();
                for (Element e : s.find("DOC")) {
                    if (filter(e, "DOC_NAME", text(body, "FILT_TYPE"), text(body, "FILT_VALUE"))
                            && filter(e, "DOC_NAME", text(body, "FILT_TYPE2"), text(body, "FILT_VALUE2"))) {
                        list.add("<DOC>" + fields(e, "HOS_ID", "DEPT_CODE", "DOC_NO", "DOC_NAME", "IS_EXPERT", "PRO_TITLE", "DOC_INTRO",
                                "DOC_SKILLED", "SPRECHSTUNDE", "DOC_ORDER", "IMAGE_URL") + tag("HOS_NAME", hosName(s, text(e, "HOS_ID")))
                                + tag("DEPT_NAME", deptName(s, text(e, "HOS_ID"), text(e, "DEPT_CODE"))) + "</DOC>");
                    }
                }
                return page(body, "DOCLIST", list);
            }
        });
        s.register("GETSCHDEPT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String hosId = text(body, "HOS_ID");
                String deptCode = text(body, "DEPT_CODE");
                return schList(s, s.find("SCH", "HOS_ID", hosId, "DEPT_CODE", deptCode, "DOC_NO", "", "SCH_TYPE", text(body, "SCH_TYPE")), "")
                        + tag("HOS_ID", hosId) + tag("HOS_NAME", hosName(s, hosId))
                        + tag("DEPT_CODE", deptCode) + tag("DEPT_NAME", deptName(s, hosId, deptCode));
            }
        });
        s.register("GETSCHDOC", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element doc = s.first("DOC", "HOS_ID", text(body, "HOS_ID"), "DOC_NO", text(body, "DOC_NO"));
                if (doc == null) {
                    throw new Refused("医生不存在");
                }
                return schList(s, s.find("SCH", "HOS_ID", text(doc, "HOS_ID"), "DOC_NO", text(doc, "DOC_NO"), "SCH_TYPE",
                        text(body, "SCH_TYPE")), text(doc, "PRO_TITLE"))
                        + fields(doc, "HOS_ID", "DEPT_CODE", "DOC_NO", "DOC_NAME") + tag("HOS_NAME", hosName(s, text(doc, "HOS_ID")))
                        + tag("DEPT_NAME", deptName(s, text(doc, "HOS_ID"), text(doc, "DEPT_CODE")));
            }
        });
        s.register("GETSCHPERIOD", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> list = periods(sch(s, body, ""));
                return xml("PERIODLIST", list);
            }
        });
        s.register("REGISTERAPPTSAVE", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pat = patient(s, body);
                if (text(body, "YLCARD_NO").isEmpty()) {
                    throw new Refused("请选择就诊卡");
                }
                Element sch = sch(s, body, text(body, "SCH_TYPE"));
                Element period = period(sch, text(body, "PERIOD_START"));
                int rem = period == null ? 0 : Integer.parseInt(text(period, "COUNT_REM"));
                if (rem <= 0) {
                    throw new Refused("该时段已无号，请选择其他时段");
                }
                set(period, "COUNT_REM", String.valueOf(rem - 1));
                String hosId = text(sch, "HOS_ID");
                String order = String.valueOf(s.find("APPT", "HOS_ID", hosId, "DEPT_CODE", text(sch, "DEPT_CODE"), "DOC_NO",
                        text(sch, "DOC_NO"), "SCH_DATE", text(sch, "SCH_DATE"), "SCH_TIME", text(sch, "SCH_TIME")).size() + 1);
                String hosSn = s.newId();
                Element appt = s.add("APPT", "REGPAT_ID", text(pat, "REGPAT_ID"), "PAT_ID", text(pat, "PAT_ID"),
                        "PAT_NAME", text(pat, "PAT_NAME"), "YLCARTD_TYPE", text(body, "YLCARTD_TYPE"), "YLCARD_NO", text(body, "YLCARD_NO"),
                        "HOS_ID", hosId, "HOS_NAME", hosName(s, hosId), "DEPT_CODE", text(sch, "DEPT_CODE"),
                        "DEPT_NAME", deptName(s, hosId, text(sch, "DEPT_CODE")), "DOC_NO", text(sch, "DOC_NO"),
                        "DOC_NAME", docName(s, hosId, text(sch, "DOC_NO")), "SCH_TYPE", text(sch, "SCH_TYPE"),
                        "SCH_DATE", text(sch, "SCH_DATE"), "SCH_TIME", text(sch, "SCH_TIME"), "PERIOD_START", text(period, "PERIOD_START"),
                        "APPT_SN", s.newId(), "HOS_SN", hosSn, "OPT_SN", hosSn, "APPT_ORDER", order, "APPT_PAY", fee(sch),
                        "APPT_TYPE", "0", "WAIT_ID", text(body, "WAIT_ID"));
                stamp(appt);
                Element wait = s.first("APPT_WAIT", "WAIT_ID", text(body, "WAIT_ID"));
                if (wait != null) {
                    set(wait, "IS_APPT", "1");
                }
                return fields(appt, "APPT_SN", "APPT_PAY", "HOS_SN", "APPT_ORDER")
                        + tag("APPT_TIPS", "您的预约序号为 " + order + "，请在15分钟内完成支付，逾期将自动取消。");
            }
        });
        s.register("REGISTERAPPTWAIT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pat = patient(s, body);
                Element sch = sch(s, body, text(body, "SCH_TYPE"));
                String cause = "";
                if (!"1".equals(text(sch, "CAN_WAIT"))) {
                    cause = "该排班不可候补";
                } else if (s.first("APPT_WAIT", "PAT_ID", text(pat, "PAT_ID"), "HOS_ID", text(sch, "HOS_ID"), "DEPT_CODE",
                        text(sch, "DEPT_CODE"), "DOC_NO", text(sch, "DOC_NO"), "SCH_DATE", text(sch, "SCH_DATE"),
                        "SCH_TIME", text(sch, "SCH_TIME")) != null) {
                    cause = "您已在该排班的候补名单中";
                } else {
                    String hosId = text(sch, "HOS_ID");
                    Element doc = s.first("DOC", "HOS_ID", hosId, "DOC_NO", text(sch, "DOC_NO"));
                    Element wait = s.add("APPT_WAIT", "WAIT_ID", s.newId(), "REGPAT_ID", text(pat, "REGPAT_ID"),
                            "PAT_ID", text(pat, "PAT_ID"), "HOS_ID", hosId, "DEPT_CODE", text(sch, "DEPT_CODE"),
                            "DEPT_NAME", deptName(s, hosId, text(sch, "DEPT_CODE")), "DOC_NO", text(sch, "DOC_NO"),
                            "DOC_NAME", doc == null ? "" : text(doc, "DOC_NAME"), "PRO_TITLE", doc == null ? "" : text(doc, "PRO_TITLE"),
                            "IS_ADD", "0", "IS_APPT", "0", "SCH_DATE", text(sch, "SCH_DATE"), "SCH_TIME", text(sch, "SCH_TIME"),
                            "SCH_TYPE", text(sch, "SCH_TYPE"), "GH_FEE", text(sch, "GH_FEE"), "ZL_FEE", text(sch, "ZL_FEE"));
                    stamp(wait);
                }
                return tag("CAN_WAIT", cause.isEmpty() ? "1" : "0") + tag("CAUSE", cause);
            }
        });
        s.register("GETREGISTERLIST", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String hosId = text(body, "HOS_ID");
                List<String> list = new ArrayList<String>();
                for (Element e : s.find("APPT", "REGPAT_ID", text(body, "REGPAT_ID"), "PAT_ID", text(body, "PAT_ID"),
                        "SCH_TYPE", "1".equals(text(body, "YY_TYPE")) ? "01" : "02")) {
                    if (hosId.isEmpty() || hosId.equals(text(e, "HOS_ID"))) {
                        list.add(xml(e));
                    }
                }
                Collections.reverse(list);
                return page(body, "APPTLIST", list);
            }
        });
        s.register("REGISTERPAYCANCEL", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element appt = s.first("APPT", "APPT_SN", text(body, "APPT_SN"), "REGPAT_ID", text(body, "REGPAT_ID"));
                String type = appt == null ? "" : text(appt, "APPT_TYPE");
                if (!type.equals("0") && !type.equals("1")) {
                    throw new Refused("该记录不能取消或退费");
                }
                set(appt, "APPT_TYPE", type.equals("0") ? "5" : "3");
                Element period = period(s.first("SCH", "HOS_ID", text(appt, "HOS_ID"), "DEPT_CODE", text(appt, "DEPT_CODE"),
                        "DOC_NO", text(appt, "DOC_NO"), "SCH_DATE", text(appt, "SCH_DATE"), "SCH_TIME", text(appt, "SCH_TIME")),
                        text(appt, "PERIOD_START"));
                if (period != null) {
                    set(period, "COUNT_REM", String.valueOf(Integer.parseInt(text(period, "COUNT_REM")) + 1));
                }
                return "";
            }
        });
        s.register("GETPATUOTCC", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element appt = visit(s, body);
                return fields(appt, "COMPLAINT", "HPC", "PMH", "SAVE_TIME", "HOS_SN") + tag("CAN_EDIT", canEdit(appt) ? "1" : "0");
            }
        });
        s.register("SAVEPATUOTCC", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element appt = visit(s, body);
                if (!canEdit(appt)) {
                    throw new Refused("该状态下不可编辑主诉信息");
                }
                for (String name : new String[]{"COMPLAINT", "HPC", "PMH"}) {
                    set(appt, name, text(body, name));
                }
                set(appt, "SAVE_TIME", now());
                return "";
            }
        });
        s.register("GETAPPTWAITLIST", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                StringBuilder sb = new StringBuilder("<WAITLIST>");
                for (Element e : s.find("APPT_WAIT", "REGPAT_ID", text(body, "REGPAT_ID"), "PAT_ID", text(body, "PAT_ID"))) {
                    sb.append("<WAIT>").append(fields(e, "WAIT_ID", "HOS_ID", "DEPT_CODE", "DEPT_NAME", "DOC_NO", "DOC_NAME",
                            "PRO_TITLE", "IS_ADD", "SCH_DATE", "SCH_TIME", "EXP_TIME", "SAVE_TIME", "IS_APPT", "SCH_TYPE", "GH_FEE",
                            "ZL_FEE")).append("</WAIT>");
                }
                return sb.append("</WAITLIST>").toString();
            }
        });
        s.register("APPTWAITCANCEL", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element wait = s.first("APPT_WAIT", "WAIT_ID", text(body, "WAIT_ID"), "REGPAT_ID", text(body, "REGPAT_ID"));
                if (wait == null) {
                    throw new Refused("候补记录不存在");
                }
                if ("1".equals(text(wait, "IS_APPT"))) {
                    throw new Refused("已预约，不能取消");
                }
                wait.getParentNode().removeChild(wait);
                return "";
            }
        });
    }

    /** 过滤条件：01 院区，02 名称（含有），值为空时不过滤 */
    private static boolean filter(Element e, String nameTag, String type, String value) {
        if (value.isEmpty()) {
            return true;
        }
        if ("01".equals(type)) {
            return value.equals(text(e, "HOS_ID"));
        }
        return !"02".equals(type) || text(e, nameTag).contains(value);
    }

    /** 一页条目（PAGEINDEX 从 1 起）与总页数 */
    private static String page(Element body, String listTag, List<String> entries) {
        int size = text(body, "PAGESIZE").isEmpty() ? 10 : Integer.parseInt(text(body, "PAGESIZE"));
        int index = text(body, "PAGEINDEX").isEmpty() ? 1 : Integer.parseInt(text(body, "PAGEINDEX"));
        StringBuilder sb = new StringBuilder("<" + listTag + ">");
        for (int i = (index - 1) * size; i < Math.min(entries.size(), index * size); i++) {
            sb.append(entries.get(i));
        }
        sb.append("</").append(listTag).append(">");
        return sb + tag("PAGE_COUNT", String.valueOf(Math.max(1, (entries.size() + size - 1) / size)));
    }

    private static String schList(HospitalService s, List<Element> list, String proTitle) throws Refused {
        if (list.isEmpty()) {
            throw new Refused("暂无排班");
        }
        StringBuilder sb = new StringBuilder("<SCHLIST>");
        for (Element e : list) {
            int rem = 0;
            for (Element p : periods(e)) {
                rem += Integer.parseInt(text(p, "COUNT_REM"));
            }
            sb.append("<SCH>").append(fields(e, "SCH_DATE", "SCH_TIME", "SCH_TYPE", "DOC_NO", "GH_FEE", "ZL_FEE", "CAN_WAIT"))
                    .append(tag("COUNT_REM", String.valueOf(rem))).append(tag("PRO_TITLE", proTitle)).append("</SCH>");
        }
        return sb.append("</SCHLIST>").toString();
    }

    /** 请求中的排班（schType 为空时不限类型） */
    private static Element sch(HospitalService s, Element body, String schType) throws Refused {
        for (Element e : s.find("SCH", "HOS_ID", text(body, "HOS_ID"), "DEPT_CODE", text(body, "DEPT_CODE"), "DOC_NO",
                text(body, "DOC_NO"), "SCH_DATE", text(body, "SCH_DATE"), "SCH_TIME", text(body, "SCH_TIME"))) {
            if (schType.isEmpty() || schType.equals(text(e, "SCH_TYPE"))) {
                return e;
            }
        }
        throw new Refused("排班不存在");
    }

    private static List<Element> periods(Element sch) {
        List<Element> list = new ArrayList<Element>();
        NodeList nodes = sch.getElementsByTagName("PERIOD");
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static Element period(Element sch, String start) {
        for (Element p : sch == null ? new ArrayList<Element>() : periods(sch)) {
            if (text(p, "PERIOD_START").equals(start)) {
                return p;
            }
        }
        return null;
    }

    private static Element patient(HospitalService s, Element body) throws Refused {
        Element pat = text(body, "REGPAT_ID").isEmpty() ? null
                : s.first("PAT", "REGPAT_ID", text(body, "REGPAT_ID"), "PAT_ID", text(body, "PAT_ID"));
        if (pat == null) {
            throw new Refused("就诊人不存在，请重新选择");
        }
        return pat;
    }

    /** 主诉对应的就诊（预约单） */
    private static Element visit(HospitalService s, Element body) throws Refused {
        Element appt = s.first("APPT", "HOS_ID", text(body, "HOS_ID"), "HOS_SN", text(body, "HOS_SN"), "REGPAT_ID", text(body, "REGPAT_ID"));
        if (appt == null) {
            throw new Refused("就诊记录不存在");
        }
        return appt;
    }

    /** 未支付、已支付（未就诊）时可编辑主诉 */
    private static boolean canEdit(Element appt) {
        return "0".equals(text(appt, "APPT_TYPE")) || "1".equals(text(appt, "APPT_TYPE"));
    }

    private static String fee(Element sch) {
        return new BigDecimal(text(sch, "GH_FEE")).add(new BigDecimal(text(sch, "ZL_FEE"))).toString();
    }

    private static String hosName(HospitalService s, String hosId) {
        Element hos = s.first("HOS", "HOS_ID", hosId);
        return hos == null ? "" : text(hos, "HOS_NAME");
    }

    private static String deptName(HospitalService s, String hosId, String deptCode) {
        Element dept = s.first("DEPT", "HOS_ID", hosId, "DEPT_CODE", deptCode);
        return dept == null ? "" : text(dept, "DEPT_NAME");
    }

    private static String docName(HospitalService s, String hosId, String docNo) {
        Element doc = docNo.isEmpty() ? null : s.first("DOC", "HOS_ID", hosId, "DOC_NO", docNo);
        return doc == null ? "" : text(doc, "DOC_NAME");
    }

    /** 预约单：预约时间、就诊时间；候补记录：登记时间、有效期 */
    private static void stamp(Element e) {
        if ("APPT".equals(e.getNodeName())) {
            set(e, "APPT_TIME", now());
            set(e, "JZ_TIME", text(e, "SCH_DATE") + " " + text(e, "PERIOD_START"));
        } else if ("APPT_WAIT".equals(e.getNodeName())) {
            set(e, "SAVE_TIME", now());
            set(e, "EXP_TIME", text(e, "SCH_DATE"));
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
