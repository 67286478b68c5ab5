/*
 * Answers inpatient requests from stored INPAT, HOSBIND, INWAIT, PAT, HOS and DEPT records and
 * builds each reply as an XML string. The shared helpers patient and stay find the requesting
 * patient, and the stay by hospital and admission number, and throw Refused when nothing matches.
 * sum and list walk a stay's HOSPAY and HOSFEE children, so GETPATHOSINFO reports the balance as
 * deposits minus fees, each formatted to two decimals. BANDINPATINFO adds a HOSBIND only when the
 * ID card numbers match ignoring case and no identical binding exists. GETPATHOSLIST then lists
 * bound stays with no discharge time. INPATAPPTWAIT stores an INWAIT with STATUS 0, and
 * GETINPATAPPTWAIT pages these from PAGEINDEX 1.
 */
package com.nj.childhospital.service;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.List;

import static com.nj.childhospital.service.HospitalService.Refused;
import static com.nj.childhospital.service.HospitalService.fields;
import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;

/**
 * 住院：在院记录（GETPATHOSLIST）与详情（GETPATHOSINFO），按住院号查询（GETPATINFBYHOSNO）与绑定（BANDINPATINFO），
 * 历史住院（GETPATHOSPAST），预约住院（INPATAPPTWAIT）及其历史（GETINPATAPPTWAIT）。
 * 医院的住院记录为 INPAT（按身份证号，押金 HOSPAY、费用 HOSFEE），绑定为 HOSBIND，预约为 INWAIT（见 hospital-data.xml 的 hospitalized 区）。
 */
class HospitalizedTypes {

    /** 该用户的就诊人 */
    static Element patient(HospitalService s, Element body) throws Refused {
        Element pat = s.first("PAT", "REGPAT_ID", text(body, "REGPAT_ID"), "PAT_ID", text(body, "PAT_ID"));
        if (pat == null) {
            throw new Refused("就诊人不存在");
        }
        return pat;
    }

    /** 该院该住院号的住院记录 */
    static Element stay(HospitalService s, Element body) throws Refused {
        Element stay = s.first("INPAT", "HOS_ID", text(body, "HOS_ID"), "HOS_NO", text(body, "HOS_NO"));
        if (stay == null) {
            throw new Refused("未查到该住院号的住院信息");
        }
        return stay;
    }

    static String hosName(HospitalService s, String hosId) {
        Element hos = s.first("HOS", "HOS_ID", hosId);
        return hos == null ? "" : text(hos, "HOS_NAME");
    }

    /** &lt;name&gt;e 的这些子元素&lt;/name&gt; */
    static String entry(String name, Element e, String... names) {
        return "<" + name + ">" + fields(e, names) + "</" + name + ">";
    }

    /** 住院记录下 tag 元素的金额 JE 合计 */
    static double sum(Element stay, String tag) {
        double sum = 0;
        NodeList nodes = stay.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            sum += Double.parseDouble(text((Element) nodes.item(i), "JE"));
        }
        return sum;
    }

    /** 住院记录下的 tag 元素，逐个写成 name */
    static String list(Element stay, String tag, String name, String... names) {
        StringBuilder sb = new StringBuilder();
        NodeList nodes = stay.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            sb.append(entry(name, (Element) nodes.item(i), names));
        }
        return sb.toString();
    }

    static String money(double je) {
        return String.format("%.2f", je);
    }

    static void register(final HospitalService s) {
        s.register("GETPATHOSLIST", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                StringBuilder sb = new StringBuilder();
                for (Element pat : s.find("PAT", "REGPAT_ID", text(body, "REGPAT_ID"))) {
                    for (Element bind : s.find("HOSBIND", "PAT_ID", text(pat, "PAT_ID"))) {
                        Element stay = s.first("INPAT", "HOS_ID", text(bind, "HOS_ID"), "HOS_NO", text(bind, "HOS_NO"));
                        if (text(stay, "HOUT_TIME").isEmpty()) {
                            sb.append("<PAT>").append(fields(stay, "HOS_ID", "HOS_NO", "HOS_PAT_ID", "HIN_TIME", "PAT_NAME", "SEX", "BIRTHDAY", "SFZ_NO"))
                                    .append(tag("HOS_NAME", hosName(s, text(stay, "HOS_ID")))).append(fields(pat, "PAT_ID", "MOBILE_NO")).append("</PAT>");
                        }
                    }
                }
                if (sb.length() == 0) {
                    throw new Refused("暂无在院记录，请点击右上角绑定住院人");
                }
                return "<PATLIST>" + sb + "</PATLIST>";
            }
        });
        s.register("GETPATHOSINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element stay = stay(s, body);
                double pay = sum(stay, "HOSPAY");
                double fee = sum(stay, "HOSFEE");
                return "<PAYLIST>" + list(stay, "HOSPAY", "PAY", "HIN_TIME", "JE_NOTE", "JE") + "</PAYLIST>"
                        + "<FEELIST>" + list(stay, "HOSFEE", "FEE", "FEE_NOTE", "JE") + "</FEELIST>"
                        + tag("PAT_ID", text(body, "PAT_ID")) + fields(stay, "HOS_PAT_ID")
                        + tag("JE_PAY", money(pay)) + tag("JE_YET", money(fee)) + tag("JE_REMAIN", money(pay - fee))
                        + tag("CAN_PAY", text(stay, "HOUT_TIME").isEmpty() ? "1" : "0");
            }
        });
        s.register("GETPATINFBYHOSNO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                return fields(stay(s, body), "PAT_NAME", "SEX", "HIN_TIME", "HOS_NO", "HOS_PAT_ID");
            }
        });
        s.register("BANDINPATINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pat = patient(s, body);
                Element stay = stay(s, body);
                if (!text(stay, "SFZ_NO").equalsIgnoreCase(text(pat, "SFZ_NO"))) {
                    throw new Refused("住院人与就诊人身份证号不符");
                }
                String[] bind = {"PAT_ID", text(pat, "PAT_ID"), "HOS_ID", text(stay, "HOS_ID"), "HOS_NO", text(stay, "HOS_NO")};
                if (s.first("HOSBIND", bind) == null) {
                    s.add("HOSBIND", bind);
                }
                return "";
            }
        });
        s.register("GETPATHOSPAST", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> stays = s.find("INPAT", "SFZ_NO", text(patient(s, body), "SFZ_NO"));
                if (stays.isEmpty()) {
                    throw new Refused("暂无住院记录");
                }
                StringBuilder sb = new StringBuilder("<PAYLIST>");
                for (Element stay : stays) {
                    sb.append("<PAY>").append(fields(stay, "HOS_ID", "HOS_NO", "HOS_PAT_ID", "HIN_TIME", "HOUT_TIME"))
                            .append(tag("HOS_NAME", hosName(s, text(stay, "HOS_ID")))).append("</PAY>");
                }
                return sb.append("</PAYLIST>").toString();
            }
        });
        s.register("INPATAPPTWAIT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pat = patient(s, body);
                String hosId = text(body, "HOS_ID");
                Element dept = s.first("DEPT", "HOS_ID", hosId, "DEPT_CODE", text(body, "DEPT_CODE"));
                if (dept == null) {
                    throw new Refused("科室不存在");
                }
                s.add("INWAIT", "PAT_ID", text(pat, "PAT_ID"), "HOS_ID", hosId, "HOS_NAME", hosName(s, hosId),
                        "DEPT_CODE", text(dept, "DEPT_CODE"), "DEPT_NAME", text(dept, "DEPT_NAME"), "DEADLINE", text(body, "DEADLINE"),
                        "DIAGONOSE", text(body, "DIAGONOSE"), "DESCR", text(body, "DESCR"), "STATUS", "0");
                return "";
            }
        });
        s.register("GETINPATAPPTWAIT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> list = s.find("INWAIT", "PAT_ID", text(patient(s, body), "PAT_ID"));
                if (list.isEmpty()) {
                    throw new Refused("暂无预约住院记录");
                }
                int size = Integer.parseInt(text(body, "PAGESIZE"));
                int from = Math.min((Integer.parseInt(text(body, "PAGEINDEX")) - 1) * size, list.size());
                StringBuilder sb = new StringBuilder("<WAITLIST>");
                for (Element e : list.subList(from, Math.min(from + size, list.size()))) {
                    sb.append(entry("WAIT", e, "HOS_ID", "HOS_NAME", "DEPT_CODE", "DEPT_NAME", "DEADLINE", "DIAGONOSE", "DESCR", "HIN_TIEMRES", "REASON", "STATUS"));
                }
                return sb.append("</WAITLIST>").append(tag("PAGE_COUNT", String.valueOf((list.size() + size - 1) / size))).toString();
            }
        });
    }
}
