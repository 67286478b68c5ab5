package com.nj.childhospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左边标题，右边输入框的一行
 */
public class CellLeftRightEdit extends LinearLayout {
    TextView txt_label;
    EditText edit_value;

    public CellLeftRightEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence label = a.getText(0);
        CharSequence hint = a.getText(1);
        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }

        txt_label = new TextView(context);
        txt_label.setText(label);
        txt_label.setTextColor(0xff333333);
        txt_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(txt_label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        edit_value = new EditText(context);
        edit_value.setHint(hint);
        edit_value.setSingleLine(true);
        edit_value.setBackgroundDrawable(null);
        edit_value.setTextColor(0xff666666);
        edit_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        edit_value.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = dp(10);
        addView(edit_value, lp);
    }

    public void setValue(String value) {
        edit_value.setText(value);
    }

    public String getValue() {
        return edit_value.getText().toString();
    }

    public EditText getEditText() {
        return edit_value;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
