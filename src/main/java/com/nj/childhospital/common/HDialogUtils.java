/*
 * Shows two pickers. One is a single-choice sex list from the ch_sex_choice array. The other is a
 * date picker that reports the chosen day as yyyy-MM-dd text through OnDateClickListener.
 */
package com.nj.childhospital.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.nj.childhospital.R;

import java.util.Calendar;
import java.util.Locale;

public class HDialogUtils {

    public interface OnDateClickListener {
        void onDateSet(String date);
    }

    /** 性别单选，选中后由 listener 关闭对话框 */
    public static void showSexDialog(Activity activity, int checked, DialogInterface.OnClickListener listener) {
        // The dialog does not close by itself; the listener receives the dialog and the chosen
        // index and must dismiss it.
        new AlertDialog.Builder(activity).setTitle("请选择性别")
                .setSingleChoiceItems(R.array.ch_sex_choice, checked, listener).show();
    }

    /** 日期选择，返回 yyyy-MM-dd */
    public static void showDateDialog(Activity activity, final OnDateClickListener listener) {
        // The picker opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; month 0 and day 5 become "01"
                // and "05". Locale.CHINA keeps the digits ASCII.
                listener.onDateSet(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
