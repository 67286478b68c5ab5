/*
 * Opens login screens: one in an external app started by explicit component, and one in this app.
 */
package com.nj.childhospital.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.nj.childhospital.ui.login.LoginActivity;

public class ActivityHelper {

    /**
     * 打开外部门户应用的登录界面
     * @param activity
     */
    public static void startToWDNJLogin(Activity activity){
        // The external app is named by explicit package and class. If that app is missing,
        // startActivity throws ActivityNotFoundException and a short toast says that login is
        // unavailable.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.hoperun.intelligenceportal", "com.hoperun.intelligenceportal.activity.login.LoginActivity");
        intent.setComponent(comp);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装我的南京客户端，无法登录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startToLogin(Activity activity){
        Intent intent = new Intent(activity,LoginActivity.class);
        activity.startActivity(intent);
    }
}
