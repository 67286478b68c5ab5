package com.nj.childhospital.service;

import org.w3c.dom.Element;

import java.math.BigDecimal;
import java.util.List;

import static com.nj.childhospital.service.HospitalService.Refused;
import static com.nj.childhospital.service.HospitalService.fields;
import static com.nj.childhospital.service.HospitalService.set;
import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;

/**
 * 在线支付：门诊待缴费账单及明细、锁定与解锁、缴费记录及明细、退费申请，以及各业务共用的支付订单（GETCONINFO）。
 * 账单、缴费记录按就诊人身份证号（SFZ_NO）与医院存放，见 hospital-data.xml 的 pay 区。
 */
class PayTypes {

    static final String[] PRE_FIELDS = {"YLCARD_NO", "HOS_ID", "OPT_SN", "PRE_NO", "HOS_SN", "DEPT_CODE", "DEPT_NAME",
            "DOC_NO", "DOC_NAME", "JEALL", "CASH_JE"};
    static final String[] PAY_FIELDS = {"PAY_ID", "YLCARD_NO", "HOS_ID", "OPT_SN", "PRE_NO", "HOS_SN", "CASH_JE",
            "PAY_TYPE", "JEALL", "JZ_CODE", "DJ_TIME", "IS_TZ"};

    /** 请求中 PAT_ID 的就诊人（属于请求的 REGPAT_ID） */
    static Element patient(HospitalService s, Element body) throws Refused {
        Element pat = s.first("PAT", "PAT_ID", text(body, "PAT_ID"), "REGPAT_ID", text(body, "REGPAT_ID"));
        if (pat == null) {
            throw new Refused("请选择就诊人");
        }
        return pat;
    }

    /** 该就诊人在该院、该处方号的待缴费账单 */
    static Element bill(HospitalService s, Element body) throws Refused {
        Element pre = s.first("OUTFEE_PRE", "SFZ_NO", text(patient(s, body), "SFZ_NO"), "HOS_ID", text(body, "HOS_ID"),
                "PRE_NO", text(body, "PRE_NO"));
        if (pre == null) {
            throw new Refused("该账单不存在或已缴费");
        }
        return pre;
    }

    static Element payment(HospitalService s, Element body) throws Refused {
        Element pay = s.first("OUTFEE_PAY", "PAY_ID", text(body, "PAY_ID"), "HOS_ID", text(body, "HOS_ID"));
        if (pay == null) {
            throw new Refused("缴费记录不存在");
        }
        return pay;
    }

    /** 元素的这些子元素，包在 entry 元素中，前面加上 extra */
    static String entry(String entry, String extra, Element e, String... names) {
        return "<" + entry + ">" + extra + fields(e, names) + "</" + entry + ">";
    }

    static String list(String listTag, String entry, List<Element> items, String... names) {
        StringBuilder sb = new StringBuilder("<" + listTag + ">");
        for (Element e : items) {
            sb.append(entry(entry, "", e, names));
        }
        return sb.append("</").append(listTag).append(">").toString();
    }

    static void register(final HospitalService s) {
        s.register("GETOUTFEENOPAY", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> list = s.find("OUTFEE_PRE", "SFZ_NO", text(patient(s, body), "SFZ_NO"), "HOS_ID", text(body, "HOS_ID"));
                if (list.isEmpty()) {
                    throw new Refused("暂无待缴费账单");
                }
                StringBuilder sb = new StringBuilder("<PRELIST>");
                for (Element e : list) {
                    sb.append(entry("PRE", tag("PAT_ID", text(body, "PAT_ID")), e, PRE_FIELDS));
                }
                return sb.append("</PRELIST>").toString();
            }
        });
        s.register("GETOUTFEENOPAYMX", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pre = bill(s, body);
                return fields(pre, "JEALL")
                        + list("DAMEDLIST", "DAMED", s.find("OUTFEE_DRUG", "PRE_NO", text(pre, "PRE_NO")),
                        "MED_ID", "MED_NAME", "MED_GG", "CAMT", "PRICE", "AMOUNT", "USAGE", "TIMES")
                        + list("DACHKTLIST", "DAMED", s.find("OUTFEE_CHECK", "PRE_NO", text(pre, "PRE_NO")),
                        "CHKIT_ID", "CHKIT_NAME", "CAMTALL", "PRICE", "AMOUNT");
            }
        });
        // 锁定账单待支付：给出缴费流水 PAY_ID 与账单当前金额
        s.register("OUTFEEPAYLOCK", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pre = bill(s, body);
                set(pre, "PAY_ID", s.newId());
                return fields(pre, "PAY_ID", "JEALL", "CASH_JE");
            }
        });
        s.register("OUTFEEPAYUNLOCK", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pre = bill(s, body);
                if (!text(pre, "PAY_ID").equals(text(body, "PAY_ID"))) {
                    throw new Refused("该账单未锁定");
                }
                set(pre, "PAY_ID", "");
                return "";
            }
        });
        s.register("OUTFEEPAYQUERY", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pat = patient(s, body);
                List<Element> list = s.find("OUTFEE_PAY", "SFZ_NO", text(pat, "SFZ_NO"), "HOS_ID", text(body, "HOS_ID"));
                if (list.isEmpty()) {
                    throw new Refused("暂无缴费记录");
                }
                int size = Integer.parseInt(text(body, "PAGESIZE"));
                int from = Math.min(list.size(), (Math.max(1, Integer.parseInt(text(body, "PAGEINDEX"))) - 1) * size);
                StringBuilder sb = new StringBuilder("<PAYLIST>");
                for (Element e : list.subList(from, Math.min(list.size(), from + size))) {
                    sb.append(entry("PAY", tag("PAT_ID", text(pat, "PAT_ID")) + fields(pat, "PAT_NAME"), e, PAY_FIELDS));
                }
                return sb.append("</PAYLIST>") + tag("PAGE_COUNT", String.valueOf((list.size() + size - 1) / size));
            }
        });
        // FILT_TYPE 01：缴费记录的明细
        s.register("OUTFEEPAYMXQUERY", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                if ("02".equals(text(body, "FILT_TYPE"))) {
                    return RecordTypes.chargeItems(s, body);
                }
                return list("ITEMLIST", "ITEM", s.find("OUTFEE_PAY_ITEM", "PAY_ID", text(payment(s, body), "PAY_ID")),
                        "ITEM_ID", "ITEM_NAME", "ITEM_TYPE", "ITEM_GG", "ITEM_UNIT", "COUNT", "COST", "JE");
            }
        });
        // 退费申请：IS_TZ 变为 1
        s.register("OUTFEERETSAVE", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pay = payment(s, body);
                if (!"0".equals(text(pay, "IS_TZ"))) {
                    throw new Refused("该笔费用已申请退费");
                }
                set(pay, "IS_TZ", "1");
                return "";
            }
        });
        // 支付订单（挂号、门诊缴费、住院押金共用）：DEAL_TYPE 2 支付宝，3 银联（TN 为交易流水），5 建行（TN 为支付页面）
        s.register("GETCONINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String dealType = text(body, "DEAL_TYPE");
                String payTypes = "," + text(s.first("HOS", "HOS_ID", text(body, "HOS_ID")), "PAY_TYPES") + ",";
                if (dealType.isEmpty() || !payTypes.contains("," + dealType + ",")) {
                    throw new Refused("该医院暂不支持此支付方式");
                }
                if (!text(body, "JE").matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text(body, "JE")).signum() <= 0) {
                    throw new Refused("支付金额不正确");
                }
                Element conf = s.first("PAYCONF");
                String orderId = s.newId();
                String tn = "5".equals(dealType) ? text(conf, "CCB_URL") + "?ORDERID=" + orderId : "2016" + orderId;
                s.add("PAYORDER", "ORDERID", orderId, "TN", tn, "DEAL_TYPE", dealType, "PAT_ID", text(body, "PAT_ID"),
                        "BIZ_TYPE", text(body, "BIZ_TYPE"), "BIZ_SN", text(body, "BIZ_SN"), "JE", text(body, "JE"));
                return tag("TN", tn) + tag("ORDERID", orderId)
                        + ("2".equals(dealType) ? fields(conf, "PARTNER", "SELLER", "NOTIFY_URL", "RUTURN_URL", "RSA_PRIVATE") : "");
            }
        });
    }
}
