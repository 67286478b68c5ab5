package com.nj.childhospital.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.nj.childhospital.ui.login.LoginActivity;

public class ActivityHelper {

    /**
     * 打开外部门户应用的登录界面
     * @param activity
     */
    public static void startToWDNJLogin(Activity activity){
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.hoperun.intelligenceportal", "com.hoperun.intelligenceportal.activity.login.LoginActivity");
        intent.setComponent(comp);
        activity.startActivity(intent);
    }

    public static void startToLogin(Activity activity){
        Intent intent = new Intent(activity,LoginActivity.class);
        activity.startActivity(intent);
    }
}
