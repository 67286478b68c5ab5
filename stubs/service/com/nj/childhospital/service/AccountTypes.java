package com.nj.childhospital.service;

import org.w3c.dom.Element;

import java.util.Random;

import static com.nj.childhospital.service.HospitalService.Refused;
import static com.nj.childhospital.service.HospitalService.fields;
import static com.nj.childhospital.service.HospitalService.set;
import static com.nj.childhospital.service.HospitalService.tag;
import static com.nj.childhospital.service.HospitalService.text;

/**
 * 账户：门户用户同步、登录、短信验证码、注册、找回密码、修改密码、修改资料。
 * 用户为 USER 元素（见 hospital-data.xml 的 account 区）。
 */
class AccountTypes {

    /** 验证码有效时长（秒） */
    static final int CAPTCHA_SECONDS = 300;

    /** 返回给 app 的用户资料（GetreistermynjBean 的字段） */
    static String user(Element user) {
        return fields(user, "REGPAT_ID", "PAT_NAME", "SEX", "BIRTHDAY", "MOBILE_NO", "ADDRESS", "EMAIL", "QQ_NO");
    }

    static Element userById(HospitalService s, String regpatId) throws Refused {
        Element user = regpatId.isEmpty() ? null : s.first("USER", "REGPAT_ID", regpatId);
        if (user == null) {
            throw new Refused("用户不存在，请重新登录");
        }
        return user;
    }

    /** 新用户：性别、生日未填时按身份证号推出 */
    static Element newUser(HospitalService s, String sfzNo) {
        Element user = s.add("USER", "REGPAT_ID", s.newId(), "SFZ_NO", sfzNo, "SEX", "", "BIRTHDAY", "");
        if (sfzNo.length() == 18) {
            set(user, "SEX", (sfzNo.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            set(user, "BIRTHDAY", sfzNo.substring(6, 10) + "-" + sfzNo.substring(10, 12) + "-" + sfzNo.substring(12, 14));
        }
        return user;
    }

    /** 把请求中非空的这些字段写到用户上 */
    static void copy(Element body, Element user, String... names) {
        for (String name : names) {
            if (!text(body, name).isEmpty()) {
                set(user, name, text(body, name));
            }
        }
    }

    static void register(final HospitalService s) {
        s.register("GETREISTERMYNJ", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String userId = text(body, "USER_ID");
                if (userId.isEmpty()) {
                    throw new Refused("用户标识不能为空");
                }
                Element user = s.first("USER", "USER_ID", userId);
                if (user == null) {
                    user = newUser(s, text(body, "SFZ_NO"));
                    set(user, "USER_ID", userId);
                }
                copy(body, user, "MOBILE_NO", "SEX", "PAT_NAME", "SFZ_NO");
                return user(user);
            }
        });
        s.register("GETREISTERAPP", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String name = text(body, "LOGIN_NAME");
                Element user = name.isEmpty() ? null : s.first("USER", "LOGIN_NAME", name);
                if (user == null || !text(user, "USER_PWD").equals(text(body, "USER_PWD"))) {
                    throw new Refused("用户名或密码错误");
                }
                return user(user);
            }
        });
        s.register("GETPCAPTCHA", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String phone = text(body, "MOBILE_NO");
                if (!phone.matches("1\\d{10}")) {
                    throw new Refused("手机号码不正确");
                }
                String id = s.newId();
                String code = String.format("%06d", new Random().nextInt(1000000));
                s.saveCaptcha(phone, id, code, System.currentTimeMillis() + CAPTCHA_SECONDS * 1000L);
                System.out.println("短信验证码 " + phone + "：" + code);
                return tag("EXP_TIME", String.valueOf(CAPTCHA_SECONDS)) + tag("CAPTCHA_ID", id);
            }
        });
        s.register("PATREISTERAPP", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String phone = text(body, "MOBILE_NO");
                String login = text(body, "LOGIN_NAME").isEmpty() ? phone : text(body, "LOGIN_NAME");
                if (s.first("USER", "LOGIN_NAME", login) != null || s.first("USER", "MOBILE_NO", phone) != null) {
                    throw new Refused("该手机号已注册");
                }
                s.useCaptcha(phone, text(body, "CAPTCHA_ID"), text(body, "CAPTCHA"));
                Element user = newUser(s, text(body, "SFZ_NO"));
                set(user, "LOGIN_NAME", login);
                copy(body, user, "USER_PWD", "PAT_NAME", "SEX", "BIRTHDAY", "MOBILE_NO", "ADDRESS", "EMAIL", "QQ_NO");
                return "";
            }
        });
        s.register("PATPWDFOEGET", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                String phone = text(body, "MOBILE_NO");
                Element user = s.first("USER", "MOBILE_NO", phone);
                if (user == null || text(user, "LOGIN_NAME").isEmpty()) {
                    throw new Refused("该手机号未注册");
                }
                if (!text(user, "SFZ_NO").equalsIgnoreCase(text(body, "SFZ_NO"))) {
                    throw new Refused("身份证号与注册信息不符");
                }
                s.useCaptcha(phone, text(body, "CAPTCHA_ID"), text(body, "CAPTCHA"));
                set(user, "USER_PWD", text(body, "USER_PWD"));
                return "";
            }
        });
        s.register("PATPDWDALTER", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element user = userById(s, text(body, "REGPAT_ID"));
                if (!text(user, "USER_PWD").equals(text(body, "USER_OLDPWD"))) {
                    throw new Refused("原密码错误");
                }
                set(user, "USER_PWD", text(body, "USER_PWD"));
                return "";
            }
        });
        s.register("PATREISTEREDIT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                Element user = userById(s, text(body, "REGPAT_ID"));
                for (String name : new String[]{"BIRTHDAY", "SEX", "ADDRESS", "EMAIL", "QQ_NO"}) {
                    set(user, name, text(body, name));
                }
                copy(body, user, "MOBILE_NO", "PAT_NAME");
                return "";
            }
        });
    }
}
