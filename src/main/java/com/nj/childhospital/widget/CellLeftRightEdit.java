/*
 * A CellRow with a label from android:text on the left and a single-line EditText on the right.
 * The EditText is borderless, right-aligned, fills the remaining width and takes its hint from
 * android:hint.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 左边标题，右边输入框的一行
 */
public class CellLeftRightEdit extends CellRow {
    EditText edit_value;

    public CellLeftRightEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices follow the attribute array: 0 is text, 1 is hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        addText(a.getText(0), 0xff333333);
        edit_value = addValue(new EditText(context), 0xff666666, true);
        edit_value.setHint(a.getText(1));
        // The hint is read before recycle, since the TypedArray must not be used afterwards.
        a.recycle();
        edit_value.setSingleLine(true);
        // Removing the background drops the default underline so the field blends into the row.
        edit_value.setBackgroundDrawable(null);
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
}
