/*
 * Read-only form of the row: a label from android:text on the left and a right-aligned TextView
 * filling the rest, set and read through setValue and getValue.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左边标题，右边内容的一行
 */
public class CellLeftRightView extends CellRow {
    TextView txt_value;

    public CellLeftRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is requested, so index 0 is the label.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        addText(a.getText(0), 0xff333333);
        a.recycle();
        // The value view is added after the label so it sits to its right.
        txt_value = addValue(new TextView(context), 0xff666666, true);
    }

    public void setValue(String value) {
        txt_value.setText(value);
    }

    public String getValue() {
        return txt_value.getText().toString();
    }
}
