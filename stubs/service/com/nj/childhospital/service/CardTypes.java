package com.nj.childhospital.service;

import org.w3c.dom.Element;

import static com.nj.childhospital.service.HospitalService.Refused;
import static com.nj.childhospital.service.HospitalService.fields;
import static com.nj.childhospital.service.HospitalService.set;
import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;
import static com.nj.childhospital.service.HospitalService.xml;

/**
 * 我的卡号：就诊人（account 区的 PAT 元素，按 REGPAT_ID）与其就诊卡（cards 区的 CARD 元素，按 PAT_ID）。
 * 数据中性别为代码 1 男、2 女，app 提交与显示的是文字。
 */
class CardTypes {

    /** 就诊人可改的字段 */
    static final String[] PAT_FIELDS = {"PAT_NAME", "SEX", "BIRTHDAY", "GUARDIAN_NAME", "GUARDIAN_SFZ_NO", "MOBILE_NO", "ADDRESS", "SFZ_NO"};

    /** 该用户的这个就诊人 */
    static Element pat(HospitalService s, Element body) throws Refused {
        AccountTypes.userById(s, text(body, "REGPAT_ID"));
        Element pat = s.first("PAT", "REGPAT_ID", text(body, "REGPAT_ID"), "PAT_ID", text(body, "PAT_ID"));
        if (pat == null) {
            throw new Refused("就诊人不存在");
        }
        return pat;
    }

    /** 请求中的就诊人字段写到 PAT 上 */
    static void copy(Element body, Element pat) {
        for (String name : PAT_FIELDS) {
            set(pat, name, text(body, name));
        }
        String sex = text(body, "SEX");
        set(pat, "SEX", "男".equals(sex) ? "1" : "女".equals(sex) ? "2" : sex);
    }

    static void register(final HospitalService s) {
        s.register("GETREGPATINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String regpatId = text(body, "REGPAT_ID");
                AccountTypes.userById(s, regpatId);
                StringBuilder sb = new StringBuilder("<PATLIST>");
                for (Element pat : s.find("PAT", "REGPAT_ID", regpatId)) {
                    String sex = text(pat, "SEX");
                    sb.append("<PAT>").append(fields(pat, "PAT_ID"))
                            .append(tag("CARD_EXISTS", s.find("CARD", "PAT_ID", text(pat, "PAT_ID")).isEmpty() ? "0" : "1"))
                            .append(fields(pat, "PAT_NAME"))
                            .append(tag("SEX", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex))
                            .append(fields(pat, "BIRTHDAY", "SFZ_NO", "MOBILE_NO", "GUARDIAN_NAME", "GUARDIAN_SFZ_NO", "ADDRESS"))
                            .append("</PAT>");
                }
                return sb.append("</PATLIST>").toString();
            }
        });
        s.register("ADDPATINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String regpatId = text(body, "REGPAT_ID");
                AccountTypes.userById(s, regpatId);
                if (s.first("PAT", "REGPAT_ID", regpatId, "SFZ_NO", text(body, "SFZ_NO")) != null) {
                    throw new Refused("该身份证号的就诊人已添加");
                }
                Element pat = s.add("PAT", "REGPAT_ID", regpatId, "PAT_ID", s.newId());
                copy(body, pat);
                return tag("PAT_ID", text(pat, "PAT_ID"));
            }
        });
        s.register("EDITPATINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                copy(body, pat(s, body));
                return "";
            }
        });
        s.register("DELPATINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element pat = pat(s, body);
                for (Element card : s.find("CARD", "PAT_ID", text(pat, "PAT_ID"))) {
                    card.getParentNode().removeChild(card);
                }
                pat.getParentNode().removeChild(pat);
                return "";
            }
        });
        s.register("GETPATYLCARD", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                return xml("CARDLIST", s.find("CARD", "PAT_ID", text(pat(s, body), "PAT_ID")));
            }
        });
        s.register("ADDYLCARD", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String patId = text(pat(s, body), "PAT_ID");
                String type = text(body, "YLCARTD_TYPE");
                // 无卡：医院以门诊号（PAT_ID）作卡号
                String no = "0".equals(type) ? patId : text(body, "YLCARD_NO");
                if (!type.matches("[0-3]")) {
                    throw new Refused("请选择就诊卡类型");
                }
                if (no.isEmpty()) {
                    throw new Refused("请输入就诊卡号");
                }
                if (s.first("CARD", "PAT_ID", patId, "YLCARTD_TYPE", type, "YLCARD_NO", no) != null) {
                    throw new Refused("该就诊卡已添加");
                }
                s.add("CARD", "PAT_ID", patId, "YLCARTD_TYPE", type, "YLCARD_NO", no);
                return "";
            }
        });
        s.register("DELYLCARD", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element card = s.first("CARD", "PAT_ID", text(pat(s, body), "PAT_ID"),
                        "YLCARTD_TYPE", text(body, "YLCARTD_TYPE"), "YLCARD_NO", text(body, "YLCARD_NO"));
                if (card == null) {
                    throw new Refused("就诊卡不存在");
                }
                card.getParentNode().removeChild(card);
                return "";
            }
        });
        s.register("GETREGYLCARD", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String regpatId = text(body, "REGPAT_ID");
                AccountTypes.userById(s, regpatId);
                StringBuilder sb = new StringBuilder("<CARDLIST>");
                for (Element pat : s.find("PAT", "REGPAT_ID", regpatId)) {
                    for (Element card : s.find("CARD", "PAT_ID", text(pat, "PAT_ID"))) {
                        sb.append("<CARD>").append(fields(card, "PAT_ID", "YLCARD_NO", "YLCARTD_TYPE"))
                                .append(fields(pat, "MOBILE_NO", "PAT_NAME")).append("</CARD>");
                    }
                }
                return sb.append("</CARDLIST>").toString();
            }
        });
    }
}
