/*
 * TextView that shows long text collapsed to a few lines with an end ellipsis; toggleExpansion
 * switches between collapsed and full length. After each layout it works out whether the text is
 * longer than the collapsed view. The listener hears only changes in that state and each toggle.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 长文本默认折叠显示几行，可展开/收起
 */
public class ExpandableTextView extends TextView {
    /**
     * Defaults to 3 lines unless XML sets a finite maxLines.
     */
    int collapsedLines = 3;
    boolean expanded;
    boolean expandable;
    Listener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An unset maxLines reads as Integer.MAX_VALUE or below 1, so it is ignored here.
        if (getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE) {
            collapsedLines = getMaxLines();
        }
        setMaxLines(collapsedLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void toggleExpansion() {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line limit while expanded.
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        if (listener != null) {
            listener.expandedChanged(expanded);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return;
        }
        int lines = layout.getLineCount();
        // Collapsed, the text is expandable if its last shown line was ellipsized. Expanded, it is
        // expandable if it needs more lines than collapsedLines; 5 lines against 3 gives true.
        boolean can = expanded ? lines > collapsedLines : layout.getEllipsisCount(lines - 1) > 0;
        // Only a change is reported, so the listener is not called on every layout pass.
        if (can != expandable) {
            expandable = can;
            if (listener != null) {
                listener.expandableChanged(expandable);
            }
        }
    }

    public interface Listener {
        void expandableChanged(boolean expandable);

        void expandedChanged(boolean expanded);
    }
}
