/*
 * A row with a fixed label, a value field showing a hint when empty, and an arrow. It has no click
 * handling of its own, so the hosting page shows the chosen card through setValue.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 选中的就诊卡，点击由页面处理
 */
public class PatYLCardSelectView extends CellRow {
    TextView txt_value;

    public PatYLCardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addText("就诊卡：", 0xff333333);
        txt_value = addValue(new TextView(context), 0xff333333, false);
        txt_value.setHint("请选择就诊卡");
        addText(">", 0xff999999);
    }

    public void setValue(String value) {
        txt_value.setText(value);
    }
}
