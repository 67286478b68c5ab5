/*
 * Stores login state, user profile, hospital list, patient cards, medical card list and pay type
 * in one private SharedPreferences file. Plain strings go through get and put. Service beans are
 * written as Simple XML text and parsed again on every read. The current hospital and patient are
 * stored as ids and resolved against the freshly parsed list on each call, falling back to the
 * first entry. Login is signalled by a non-empty REGPAT_ID, which saveUserData also writes,
 * because UserData fields use their own names as keys in the same file.
 */
package com.nj.childhospital.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetRegylCardBean;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.bean.PatYLCard;
import com.nj.childhospital.model.UserData;

import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地偏好设置：登录用户、医院、就诊人、就诊卡、支付方式
 */
public class HPrefenceHelp {

    private static final String REGPAT_ID = "REGPAT_ID";
    private static final String HOSPITALS = "hospitals";
    private static final String CUR_HOS_ID = "cur_hos_id";
    private static final String PAT_CARDS = "pat_cards";
    private static final String CUR_PAT_ID = "cur_pat_id";
    private static final String YL_CARDS = "yl_cards";
    private static final String PAY_TYPE = "pay_type";

    /**
     * Every accessor opens the same file by name, so all methods share one store.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("childhospital", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as the empty string.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // commit writes synchronously, so a following read sees the value.
        prefs(context).edit().putString(key, HUtils.setNullValue(value)).commit();
    }

    /** 服务返回的数据按原 XML 保存 */
    private static void putBean(Context context, String key, Object bean) {
        StringWriter writer = new StringWriter();
        try {
            new Persister().write(bean, writer);
            // If serialization fails, only a debug log is written and the previously stored value
            // is kept.
            put(context, key, writer.toString());
        } catch (Exception e) {
            HLog.d("HPrefenceHelp", "save " + key + " failed");
        }
    }

    private static <T> T getBean(Context context, String key, Class<T> clazz) {
        try {
            // Empty or unparsable stored text yields null instead of an exception; list getters
            // wrap the result with notNull.
            return new Persister().read(clazz, get(context, key));
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> List<T> notNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static boolean userHasLogin(Context context) {
        return !get(context, REGPAT_ID).isEmpty();
    }

    public static void saveRegpatId(Context context, String regpatId) {
        put(context, REGPAT_ID, regpatId);
    }

    public static String getRegpatId(Context context) {
        return get(context, REGPAT_ID);
    }

    public static void saveUserData(Context context, UserData userData) {
        // All fields go into one editor and are written by a single commit.
        SharedPreferences.Editor editor = prefs(context).edit();
        try {
            for (Field field : UserData.class.getFields()) {
                // Every public UserData field must be a String, or this cast throws.
                editor.putString(field.getName(), HUtils.setNullValue((String) field.get(userData)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        editor.commit();
    }

    /** 登录或同步的返回：保存用户信息，REGPAT_ID 即登录状态 */
    public static void saveUserData(Context context, GetreistermynjBean bean) {
        GetreistermynjBean.Body body = bean.root.body;
        // Starts from the stored data so that any UserData field not copied below keeps its stored
        // value.
        UserData userData = getUserData(context);
        userData.REGPAT_ID = body.REGPAT_ID;
        userData.PAT_NAME = body.PAT_NAME;
        userData.SEX = body.SEX;
        userData.BIRTHDAY = body.BIRTHDAY;
        userData.MOBILE_NO = body.MOBILE_NO;
        userData.ADDRESS = body.ADDRESS;
        userData.EMAIL = body.EMAIL;
        userData.QQ_NO = body.QQ_NO;
        // body.REGPAT_ID is stored under the same key that userHasLogin checks, so this call marks
        // the user as logged in.
        saveUserData(context, userData);
    }

    public static UserData getUserData(Context context) {
        UserData userData = new UserData();
        try {
            for (Field field : UserData.class.getFields()) {
                // Fields whose key is missing are set to "".
                field.set(userData, get(context, field.getName()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return userData;
    }

    public static void clearUserData(Context context) {
        // Overwrites every UserData key, REGPAT_ID included, with a fresh UserData, then drops
        // cards and the patient selection. Hospitals, the current hospital, pay type and the saved
        // login name and password stay.
        saveUserData(context, new UserData());
        prefs(context).edit().remove(PAT_CARDS).remove(CUR_PAT_ID).remove(YL_CARDS).commit();
    }

    public static void saveNameAndPwd(Context context, String name, String pwd) {
        // These values are stored as given, without setNullValue.
        prefs(context).edit().putString("login_name", name).putString("login_pwd", pwd).commit();
    }

    public static void saveHospatial(Context context, GetHospitalBean bean) {
        putBean(context, HOSPITALS, bean);
    }

    public static List<Hospital> getHospitals(Context context) {
        GetHospitalBean bean = getBean(context, HOSPITALS, GetHospitalBean.class);
        // A parsed bean is assumed to have non-null root and body.
        return notNull(bean == null ? null : bean.root.body.list);
    }

    public static void saveCurHospatialId(Context context, String hosId) {
        put(context, CUR_HOS_ID, hosId);
    }

    /** 未选择时为第一家医院 */
    public static int getHospatialPosition(Context context) {
        List<Hospital> list = getHospitals(context);
        String id = get(context, CUR_HOS_ID);
        // Matches by HOS_ID; stored "2" against list ids "1","2" gives 1.
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).HOS_ID)) {
                return i;
            }
        }
        // Returns 0 even for an empty list, so callers must check emptiness first, as
        // getCurHospital does.
        return 0;
    }

    /** 当前医院，没有医院时为 null */
    public static Hospital getCurHospital(Context context) {
        List<Hospital> list = getHospitals(context);
        // The list is parsed twice, once here and once inside getHospatialPosition.
        return list.isEmpty() ? null : list.get(getHospatialPosition(context));
    }

    public static String getCurHospitalID(Context context) {
        Hospital hospital = getCurHospital(context);
        return hospital == null ? "" : HUtils.setNullValue(hospital.HOS_ID);
    }

    public static void savePatCards(Context context, GetregpatinfoBean bean) {
        putBean(context, PAT_CARDS, bean);
    }

    public static List<PatCard> getPatCards(Context context) {
        GetregpatinfoBean bean = getBean(context, PAT_CARDS, GetregpatinfoBean.class);
        return notNull(bean == null ? null : bean.root.body.list);
    }

    public static void saveCurPatId(Context context, String patId) {
        put(context, CUR_PAT_ID, patId);
    }

    /** 当前就诊人在列表中的位置，未选择时为第一个，没有就诊人时为 -1 */
    public static int getSelectPatPosition(Context context) {
        List<PatCard> list = getPatCards(context);
        String id = get(context, CUR_PAT_ID);
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).PAT_ID)) {
                return i;
            }
        }
        // Unlike the hospital lookup, an empty list gives -1, which getCurPatCard relies on.
        return list.isEmpty() ? -1 : 0;
    }

    /** 当前就诊人，没有就诊人时为 null */
    public static PatCard getCurPatCard(Context context) {
        int pos = getSelectPatPosition(context);
        // Parses the stored cards again to fetch the entry at pos.
        return pos < 0 ? null : getPatCards(context).get(pos);
    }

    public static String getCurPatId(Context context) {
        PatCard card = getCurPatCard(context);
        return card == null ? "" : HUtils.setNullValue(card.PAT_ID);
    }

    public static void savePatYLCards(Context context, GetRegylCardBean bean) {
        putBean(context, YL_CARDS, bean);
    }

    public static List<PatYLCard> getYLPatCards(Context context) {
        GetRegylCardBean bean = getBean(context, YL_CARDS, GetRegylCardBean.class);
        return notNull(bean == null ? null : bean.root.body.list);
    }

    public static void savePayType(Context context, String type) {
        put(context, PAY_TYPE, type);
    }

    public static String getPayType(Context context) {
        return get(context, PAY_TYPE);
    }
}
