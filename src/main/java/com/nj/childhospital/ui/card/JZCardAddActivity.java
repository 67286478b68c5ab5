/*
 * Adds a visit card to the patient passed in the "patCard" extra. The user picks a card type from
 * a dialog, which shows a matching tip and shows or hides the card-number field. The save button
 * then validates the inputs and sends an add request with the patient id, the type code from
 * getylcardtype and the number. On success it posts JZCardChangeEvent so that card lists reload,
 * then closes. Without a patient card, saving does nothing.
 */
package com.nj.childhospital.ui.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddylcardBean;
import com.nj.childhospital.bean.AddylcardParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.model.JZCardChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

public class JZCardAddActivity extends CHBaseActivity {

    TextView txtTip;
    ImageView imageTip;
    View v_tip;
    CellLeftRightView v_cell1, v_cell2;
    CellLeftRightEdit v_cell3;
    /**
     * Tip images indexed by the dialog choice. There are only three, for the first three types,
     * because the last type has no image.
     */
    int[] drawids = new int[]{R.drawable.ch_idcardtip0, R.drawable.ch_idcardtip1, R.drawable.ch_idcardtip2};
    PatCard patCard;

    @Override
    public void bindView() {
        // Caches the cells and attaches the type chooser. The patient-name cell is prefilled only
        // when a patient card arrived.
        super.bindView();
        txtTip = findView(R.id.tiptxt);
        imageTip = findView(R.id.tipimage);
        v_tip = findView(R.id.v_tip);
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        findViewById(R.id.v_cell2).setOnClickListener(v_cell2listener);

        if (patCard != null) {
            v_cell1.setValue(patCard.PAT_NAME);
        }
    }

    View.OnClickListener v_cell2listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Label order matters: the chosen index selects both the tip text and the tip image,
            // and the last label is the no-card case.
            final String[] items = {"医保卡", "院内卡", "市民卡", "无卡"};
            // The dialog always opens with the first item checked, whatever was chosen before.
            AlertDialog.Builder builder = new AlertDialog.Builder(JZCardAddActivity.this)
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] tips = getResources().getStringArray(R.array.ch_idcard_tips);
                            txtTip.setText(tips[which]);
                            v_tip.setVisibility(View.VISIBLE);
                            // This relies on ch_idcard_tips having one entry per label. For
                            // example, which=1 (院内卡) shows ch_idcardtip1 and the number field,
                            // while which=3 (无卡) hides both.
                            if (which != tips.length - 1) {
                                imageTip.setVisibility(View.VISIBLE);
                                imageTip.setImageResource(drawids[which]);
                                v_cell3.setVisibility(View.VISIBLE);
                            } else {
                                imageTip.setVisibility(View.GONE);
                                v_cell3.setVisibility(View.GONE);
                            }
                            // The number is cleared on every choice, so a number typed for one
                            // type is never sent with another, and 无卡 sends an empty number.
                            v_cell3.setValue("");
                            v_cell2.setValue(items[which]);
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    };

    /**
     * 就诊卡类型标识（0无卡；1院内卡；2医保卡；3市民卡）
     */
    private String getylcardtype() {
        String type = v_cell2.getValue();
        // Maps the label shown in the type cell to the server's code. For example, "市民卡" gives
        // "3". An unset or unknown label gives "", though saving already rejects an empty type.
        return "无卡".equals(type) ? "0"
                : "院内卡".equals(type) ? "1"
                : "医保卡".equals(type) ? "2"
                : "市民卡".equals(type) ? "3" : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patCard = getIntent().getParcelableExtra("patCard");
        setContentView(R.layout.ch_card_idadd);
        setTitles("添加就诊卡");
        setRightView("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netAddJzCard();
            }
        });
    }

    private void netAddJzCard() {
        // Without a patient there is no id to attach the card to, so the tap is ignored with no
        // message.
        if (patCard != null) {
            if (TextUtils.isEmpty(v_cell2.getValue())) {
                Toast.makeText(this, R.string.ch_hint_jzcard_type, Toast.LENGTH_SHORT).show();
            } else if (!"无卡".equals(v_cell2.getValue()) && TextUtils.isEmpty(v_cell3.getValue())) {
                Toast.makeText(this, R.string.ch_hint_jzcard_no, Toast.LENGTH_SHORT).show();
            } else {
                AddylcardParam param = AddylcardParam.build(getBaseContext()
                        , patCard.PAT_ID, getylcardtype(), v_cell3.getValue());
                XMLRequest request = new XMLRequest.Builder<AddylcardBean>()
                        .param(param).clazz(AddylcardBean.class)
                        .callback(new UICallBack<AddylcardBean>(this) {
                            @Override
                            public void uiSucess(AddylcardBean response) {
                                // The event is posted before finishing, so subscribed list screens
                                // reload to include the new card.
                                EventBus.getDefault().post(new JZCardChangeEvent());// 广播加卡消息，刷新列表
                                Toast.makeText(getBaseContext(), "添加成功", Toast.LENGTH_SHORT).show();
                                JZCardAddActivity.this.finish();
                            }
                        }).build();
                addRequest(request);
            }
        }
    }
}
