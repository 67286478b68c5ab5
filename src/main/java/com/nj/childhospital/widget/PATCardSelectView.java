package com.nj.childhospital.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.PatSelectEvent;
import com.nj.childhospital.ui.card.CardMainActivity;

import de.greenrobot.event.EventBus;

/**
 * 当前就诊人，点击后到就诊人列表中选择
 */
public class PATCardSelectView extends LinearLayout {
    TextView txt_name;
    boolean selecting;

    public PATCardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }

        TextView txt_label = new TextView(context);
        txt_label.setText("就诊人：");
        txt_label.setTextColor(0xff333333);
        txt_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(txt_label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        txt_name = new TextView(context);
        txt_name.setTextColor(0xff333333);
        txt_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txt_name.setHint("请选择就诊人");
        addView(txt_name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView txt_change = new TextView(context);
        txt_change.setText("切换 >");
        txt_change.setTextColor(0xff999999);
        txt_change.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(txt_change, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selecting = true;
                Intent intent = new Intent(getContext(), CardMainActivity.class);
                intent.putExtra("type", 1);
                getContext().startActivity(intent);
            }
        });
    }

    /** 当前就诊人的 PAT_ID，没有时为 "" */
    public String getValue() {
        PatCard card = getSelectPatCard();
        return card == null || card.PAT_ID == null ? "" : card.PAT_ID;
    }

    public PatCard getSelectPatCard() {
        return HPrefenceHelp.getCurPatCard(getContext());
    }

    public void onEventMainThread(PatSelectEvent event) {
        showPatCard();
        if (selecting) {
            selecting = false;
            EventBus.getDefault().post(new PatSelectChangeEvent());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        showPatCard();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // 从选择页返回（选了或没选）
            selecting = false;
            showPatCard();
        }
    }

    private void showPatCard() {
        PatCard card = getSelectPatCard();
        txt_name.setText(card == null ? "" : card.PAT_NAME);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
