/*
 * Shows the currently chosen patient's name, read from stored preferences, and opens
 * CardMainActivity with extra type 1 when the row is tapped. While attached it is registered on
 * EventBus, so a PatSelectEvent refreshes the name. If that event arrives while a pick started
 * here is still pending, a PatSelectChangeEvent is posted once. Regaining window focus ends any
 * pending pick and refreshes the name, so the row also updates when the user backs out without
 * choosing.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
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
public class PATCardSelectView extends CellRow {
    TextView txt_name;
    boolean selecting;

    public PATCardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addText("就诊人：", 0xff333333);
        txt_name = addValue(new TextView(context), 0xff333333, false);
        txt_name.setHint("请选择就诊人");
        addText("切换 >", 0xff999999);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that this view started the pick, so only this view turns the next
                // PatSelectEvent into a change event.
                selecting = true;
                Intent intent = new Intent(getContext(), CardMainActivity.class);
                intent.putExtra("type", 1);
                getContext().startActivity(intent);
            }
        });
    }

    /** 当前就诊人的姓名，没有时为 "" */
    public String getValue() {
        PatCard card = getSelectPatCard();
        return card == null || card.PAT_NAME == null ? "" : card.PAT_NAME;
    }

    public PatCard getSelectPatCard() {
        // Reads the stored card on every call, so the result is always the latest choice; it may
        // be null when none is stored.
        return HPrefenceHelp.getCurPatCard(getContext());
    }

    public void onEventMainThread(PatSelectEvent event) {
        showPatCard();
        // Clearing the flag before posting means one pick yields at most one PatSelectChangeEvent.
        if (selecting) {
            selecting = false;
            EventBus.getDefault().post(new PatSelectChangeEvent());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached stops a detached row from receiving events; the refresh
        // picks up a card chosen while it was off screen.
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
        // Once focus is back, a later PatSelectEvent no longer posts a change event.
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
}
