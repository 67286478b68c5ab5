/*
 * Shows one visit card's details from the "jzcard" and "name" extras and lets the user delete it.
 * Deleting sends the card's patient id, number and type to the server. On success it posts
 * JZCardChangeEvent so that listening screens refresh, then closes.
 */
package com.nj.childhospital.ui.card;

import android.os.Bundle;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.DelylcardBean;
import com.nj.childhospital.bean.DelylcardParam;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.model.JZCardChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

public class JZCardInfoActivity extends CHBaseActivity {

    JZCard jzCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jzCard = getIntent().getParcelableExtra("jzcard");
        setContentView(R.layout.ch_card_jz_info);
        setTitles("就诊卡信息");
        setRightHome();
        CellLeftRightView v_cell1 = findView(R.id.v_cell1);
        // The patient name comes from its own extra rather than from the card.
        v_cell1.setValue(getIntent().getStringExtra("name"));
        CellLeftRightView v_cell2 = findView(R.id.v_cell2);
        CellLeftRightView v_cell3 = findView(R.id.v_cell3);

        findViewById(R.id.btn_del_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netDelete();
            }
        });

        // Without a card, the type and number cells keep their layout defaults and the delete
        // button does nothing.
        if (jzCard != null) {
            v_cell2.setValue(jzCard.getCardType());
            v_cell3.setValue(jzCard.YLCARD_NO);
        }
    }


    private void netDelete() {
        if (jzCard != null) {
            // The card is identified by its patient id, number and type, all taken from the card
            // that was passed in.
            DelylcardParam param = DelylcardParam.build(getBaseContext(), jzCard.PAT_ID, jzCard.YLCARD_NO, jzCard.YLCARTD_TYPE);
            XMLRequest request = new XMLRequest.Builder<DelylcardBean>()
                    .param(param).clazz(DelylcardBean.class)
                    .callback(new UICallBack<DelylcardBean>(this) {
                        @Override
                        public void uiSucess(DelylcardBean response) {
                            // The event is posted before finishing, so screens showing card lists
                            // drop the deleted card.
                            EventBus.getDefault().post(new JZCardChangeEvent());// 删除卡，刷新主界面信息
                            JZCardInfoActivity.this.finish();
                        }
                    }).build();
            addRequest(request);
        }
    }

}
