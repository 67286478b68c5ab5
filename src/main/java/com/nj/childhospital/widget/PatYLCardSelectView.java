package com.nj.childhospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选中的就诊卡，点击由页面处理
 */
public class PatYLCardSelectView extends LinearLayout {
    TextView txt_value;

    public PatYLCardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }

        TextView txt_label = new TextView(context);
        txt_label.setText("就诊卡：");
        txt_label.setTextColor(0xff333333);
        txt_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(txt_label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        txt_value = new TextView(context);
        txt_value.setTextColor(0xff333333);
        txt_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txt_value.setHint("请选择就诊卡");
        addView(txt_value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView txt_arrow = new TextView(context);
        txt_arrow.setText(">");
        txt_arrow.setTextColor(0xff999999);
        txt_arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(txt_arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValue(String value) {
        txt_value.setText(value);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
