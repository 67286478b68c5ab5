package com.nj.childhospital.service;

import org.w3c.dom.Element;

import java.util.List;

import static com.nj.childhospital.service.HospitalService.Refused;
import static com.nj.childhospital.service.HospitalService.fields;
import static com.nj.childhospital.service.HospitalService.set;
import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;
import static com.nj.childhospital.service.HospitalService.xml;

/**
 * 记录查询与实时叫号：检验报告及结果、检查报告、收费记录及明细、我的排队、当前叫号。
 * 记录按就诊人身份证号（SFZ_NO）与医院存放，见 hospital-data.xml 的 records、queue 区。
 */
class RecordTypes {

    /** 请求中 PAT_ID 对应就诊人的身份证号 */
    static String sfzNo(HospitalService s, Element body) throws Refused {
        Element pat = s.first("PAT", "PAT_ID", text(body, "PAT_ID"));
        if (pat == null) {
            throw new Refused("请选择就诊人");
        }
        return text(pat, "SFZ_NO");
    }

    /** 该就诊人在该院的记录，没有时拒绝 */
    static List<Element> records(HospitalService s, Element body, String tag, String none) throws Refused {
        List<Element> list = s.find(tag, "SFZ_NO", sfzNo(s, body), "HOS_ID", text(body, "HOS_ID"));
        if (list.isEmpty()) {
            throw new Refused(none);
        }
        return list;
    }

    /** 按 PAGEINDEX（从 1 起）、PAGESIZE 取一页 */
    static List<Element> page(Element body, List<Element> list) {
        int size = Integer.parseInt(text(body, "PAGESIZE"));
        int from = Math.min(list.size(), (Math.max(1, Integer.parseInt(text(body, "PAGEINDEX"))) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static String pageCount(Element body, List<Element> list) {
        int size = Integer.parseInt(text(body, "PAGESIZE"));
        return tag("PAGE_COUNT", String.valueOf((list.size() + size - 1) / size));
    }

    /** 元素的这些子元素，包在 entry 元素中 */
    static String entry(String entry, Element e, String... names) {
        return "<" + entry + ">" + fields(e, names) + "</" + entry + ">";
    }

    /** OUTFEEPAYMXQUERY 中 FILT_TYPE 为 02：收费记录的明细 */
    static String chargeItems(HospitalService s, Element body) throws Refused {
        Element charge = s.first("CHARGE", "PAY_ID", text(body, "PAY_ID"), "HOS_ID", text(body, "HOS_ID"));
        if (charge == null) {
            throw new Refused("收费记录不存在");
        }
        StringBuilder sb = new StringBuilder("<ITEMLIST>");
        for (Element e : s.find("CHARGE_ITEM", "PAY_ID", text(charge, "PAY_ID"))) {
            sb.append(entry("ITEM", e, "ITEM_ID", "ITEM_NAME", "ITEM_TYPE", "ITEM_GG", "ITEM_UNIT", "COUNT", "COST", "JE"));
        }
        return sb.append("</ITEMLIST>").toString();
    }

    /** 科室（DOC_NO 为空）或医生的当前叫号，没有时从 0 号起 */
    static Element queueNow(HospitalService s, String hosId, String deptCode, String docNo) {
        Element now = s.first("QUEUE_NOW", "HOS_ID", hosId, "DEPT_CODE", deptCode, "DOC_NO", docNo);
        if (now == null) {
            now = s.add("QUEUE_NOW", "HOS_ID", hosId, "DEPT_CODE", deptCode, "DOC_NO", docNo, "QUENUN_NOW", "0", "DEADLINE", "");
        }
        return now;
    }

    static void register(final HospitalService s) {
        s.register("GETLISREPORT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> list = records(s, body, "LISREPORT", "暂无检验报告");
                StringBuilder sb = new StringBuilder("<LISREPORTLIST>");
                for (Element e : page(body, list)) {
                    Element report = (Element) e.cloneNode(true);
                    set(report, "PAT_ID", text(body, "PAT_ID"));
                    sb.append(xml(report));
                }
                return sb.append("</LISREPORTLIST>").toString() + pageCount(body, list);
            }
        });
        s.register("GETLISRESULTMX", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String sn = text(body, "REPORT_SN");
                if (s.first("LISREPORT", "SFZ_NO", sfzNo(s, body), "HOS_ID", text(body, "HOS_ID"), "REPORT_SN", sn) == null) {
                    throw new Refused("检验报告不存在");
                }
                return xml("LISREPORTCOMMONLIST", s.find("LISREPORTCOMMON", "REPORT_SN", sn))
                        + xml("LISREPORTBACTERIALLIST", s.find("LISREPORTBACTERIALLIST", "REPORT_SN", sn));
            }
        });
        s.register("GETRISREPORT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> list = records(s, body, "RISREPORT", "暂无检查报告");
                return xml("RISREPORTLIST", page(body, list)) + pageCount(body, list);
            }
        });
        s.register("OUTFEEDAQUERY", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> list = records(s, body, "CHARGE", "暂无收费记录");
                StringBuilder sb = new StringBuilder("<PAYLIST>");
                for (Element e : page(body, list)) {
                    sb.append(entry("PAY", e, "PAY_ID", "HOS_ID", "OPT_SN", "PRE_NO", "HOS_SN", "PAT_NAME", "DJ_TIME"));
                }
                return sb.append("</PAYLIST>").toString() + pageCount(body, list);
            }
        });
        s.register("GETOUTQUEUEMY", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String hosId = text(body, "HOS_ID");
                StringBuilder sb = new StringBuilder();
                for (Element pat : s.find("PAT", "REGPAT_ID", text(body, "REGPAT_ID"))) {
                    for (Element e : s.find("QUEUE", "SFZ_NO", text(pat, "SFZ_NO"), "HOS_ID", hosId)) {
                        Element now = queueNow(s, hosId, text(e, "DEPT_CODE"), text(e, "DOC_NO"));
                        sb.append("<WAIT>").append(fields(e, "HOS_ID", "DEPT_CODE", "DEPT_NAME", "DOC_NO", "DOC_NAME", "QUENUN_MY", "QUE_TYPE"))
                                .append(tag("HOS_NAME", text(s.first("HOS", "HOS_ID", hosId), "HOS_NAME")))
                                .append(fields(pat, "PAT_NAME")).append(fields(now, "QUENUN_NOW", "DEADLINE")).append("</WAIT>");
                    }
                }
                if (sb.length() == 0) {
                    throw new Refused("今日暂无排队信息");
                }
                return "<WAITLIST>" + sb + "</WAITLIST>";
            }
        });
        s.register("GETOUTQUEUELNOW", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element now = s.first("QUEUE_NOW", "HOS_ID", text(body, "HOS_ID"), "DEPT_CODE", text(body, "DEPT_CODE"), "DOC_NO", text(body, "DOC_NO"));
                if (now == null) {
                    throw new Refused("今日暂无叫号信息");
                }
                return fields(now, "QUENUN_NOW", "DEADLINE");
            }
        });
    }
}
