/*
 * Answers the home-page requests GETHOSPITAL and GETVALIDNUM from stored records: a hospital list
 * whose page count uses a page size of 50 by default, and per-user counts of APPT records by type
 * and state.
 */
package com.nj.childhospital.service;

import org.w3c.dom.Element;

import java.util.List;

import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;
import static com.nj.childhospital.service.HospitalService.xml;

/**
 * 首页：医院列表（GETHOSPITAL）与角标数量（GETVALIDNUM）
 */
class HospitalTypes {

    static void register(final HospitalService s) {
        s.register("GETHOSPITAL", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String hosId = text(body, "HOS_ID");
                List<Element> list = hosId.isEmpty() ? s.find("HOS") : s.find("HOS", "HOS_ID", hosId);
                int size = text(body, "PAGESIZE").isEmpty() ? 50 : Integer.parseInt(text(body, "PAGESIZE"));
                return xml("HOSLIST", list) + tag("PAGE_COUNT", String.valueOf(Math.max(1, (list.size() + size - 1) / size)));
            }
        });
        // 预约单 APPT（预约挂号区的数据）：REGPAT_ID、HOS_ID、SCH_TYPE（01 预约，02 当日挂号）、APPT_TYPE（0 未支付，1 已支付…）
        s.register("GETVALIDNUM", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String regpatId = text(body, "REGPAT_ID");
                String hosId = text(body, "HOS_ID");
                if ("2".equals(text(body, "VALID_TYPE"))) {
                    return tag("NUM_YY", count(s, regpatId, hosId, "01", "01")) + tag("NUM_GH", count(s, regpatId, hosId, "02", "1"));
                }
                return tag("NUM_YYGH", count(s, regpatId, hosId, "", "01"))
                        + tag("NUM_CARD", String.valueOf(s.find("PAT", "REGPAT_ID", regpatId).size()));
            }
        });
    }

    /** 该用户在该院（hosId 为空时不限）、该类型（schType 为空时不限）、状态在 states 中的预约单数 */
    private static String count(HospitalService s, String regpatId, String hosId, String schType, String states) {
        int n = 0;
        for (Element e : s.find("APPT", "REGPAT_ID", regpatId)) {
            if ((hosId.isEmpty() || hosId.equals(text(e, "HOS_ID"))) && (schType.isEmpty() || schType.equals(text(e, "SCH_TYPE")))
                    && states.contains(text(e, "APPT_TYPE")) && !text(e, "APPT_TYPE").isEmpty()) {
                n++;
            }
        }
        return String.valueOf(n);
    }
}
