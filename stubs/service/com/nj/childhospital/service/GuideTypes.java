package com.nj.childhospital.service;

import org.w3c.dom.Element;

import java.util.List;

import static com.nj.childhospital.service.HospitalService.Refused;
import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;
import static com.nj.childhospital.service.HospitalService.xml;

/**
 * 导医服务与信息公告：免责声明、医保政策、物价分类与明细、常见问题、意见反馈、公告。
 * 数据见 hospital-data.xml 的 guide 区，各元素带 HOS_ID。
 */
class GuideTypes {

    /** 按 PAGEINDEX、PAGESIZE 取一页，连同 PAGE_COUNT */
    static String page(Element body, String listTag, List<Element> list) {
        int index = text(body, "PAGEINDEX").isEmpty() ? 1 : Integer.parseInt(text(body, "PAGEINDEX"));
        int size = text(body, "PAGESIZE").isEmpty() ? 20 : Integer.parseInt(text(body, "PAGESIZE"));
        int from = Math.min(list.size(), (Math.max(1, index) - 1) * size);
        return xml(listTag, list.subList(from, Math.min(list.size(), from + size)))
                + tag("PAGE_COUNT", String.valueOf(Math.max(1, (list.size() + size - 1) / size)));
    }

    static void register(final HospitalService s) {
        s.register("GETDISCLAIMER", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element e = s.first("DISCLAIMER", "HOS_ID", text(body, "HOS_ID"));
                if (e == null) {
                    throw new Refused("该医院暂无免责声明");
                }
                return tag("URL", text(e, "URL"));
            }
        });
        s.register("GETMIPINFO", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                return page(body, "MIPLIST", s.find("MIP", "HOS_ID", text(body, "HOS_ID")));
            }
        });
        s.register("GETGOODSCATE", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                return page(body, "CATELIST", s.find("CATE", "HOS_ID", text(body, "HOS_ID")));
            }
        });
        s.register("GETGOODSMX", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                return page(body, "ITEMLIST", s.find("ITEM", "HOS_ID", text(body, "HOS_ID"), "CATE_CODE", text(body, "CATE_CODE")));
            }
        });
        s.register("GETCP", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                List<Element> list = s.find("CP", "HOS_ID", text(body, "HOS_ID"));
                return xml("CPLIST", list) + tag("PAGE_COUNT", "1");
            }
        });
        s.register("GETFB", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                if (!text(body, "MOBILE_NO").matches("1\\d{10}")) {
                    throw new Refused("手机号码不正确");
                }
                if (text(body, "TEXT").isEmpty()) {
                    throw new Refused("反馈内容不能为空");
                }
                s.add("FB", "FB_ID", s.newId(), "HOS_ID", text(body, "HOS_ID"), "MOBILE_NO", text(body, "MOBILE_NO"),
                        "TEXT", text(body, "TEXT"));
                return "";
            }
        });
        s.register("GETBULID", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String type = text(body, "TYPE");
                List<Element> list = type.isEmpty() ? s.find("BUL", "HOS_ID", text(body, "HOS_ID"))
                        : s.find("BUL", "HOS_ID", text(body, "HOS_ID"), "TYPE", type);
                return page(body, "BULLIST", list);
            }
        });
    }
}
