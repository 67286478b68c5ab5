/*
 * Base for the labelled row widgets. It is a horizontal, vertically centered LinearLayout with a
 * 48dp minimum height and default 15dp side padding. Subclasses call addText for the label and
 * then addValue for the view that fills the rest. Both share the same 15sp text styling.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行：左边标题，右边内容，各行控件共用
 */
abstract class CellRow extends LinearLayout {

    CellRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        // The default applies only when XML sets neither side padding; any side value set there
        // keeps the XML padding.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }
    }

    /** 按内容宽度的文字 */
    TextView addText(CharSequence text, int color) {
        TextView view = style(new TextView(getContext()), color);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** 占满余下宽度的内容，right 为靠右显示 */
    <T extends TextView> T addValue(T view, int color, boolean right) {
        style(view, color);
        // A width of 0 with weight 1 gives this view all width left after the label.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        if (right) {
            view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // The margin separates right-aligned content from the label.
            lp.leftMargin = dp(10);
        }
        addView(view, lp);
        return view;
    }

    private static <T extends TextView> T style(T view, int color) {
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    int dp(int v) {
        // Rounds to the nearest pixel: 48 at density 1.5 gives 72.5, truncated to 72; 15 at
        // density 1.33 gives 20.45, truncated to 20.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
