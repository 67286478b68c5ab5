/*
 * Shows one hospital stay. The Hospitalized record passed under "hos" fills five header cells, and
 * netData loads the amounts, the payment entries and the fee entries for that stay. initPayList
 * and initFeeList each draw at most four rows inline and hand the whole list to a separate screen
 * when there are more. When the server allows it, a pay button opens PaymentActivity. A
 * PaymentEvent with DEAL_STATES "2" posted over EventBus makes the screen load its data again.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetPatHosInfoBean;
import com.nj.childhospital.bean.GetPatHosInfoParam;
import com.nj.childhospital.bean.HosDetailFEE;
import com.nj.childhospital.bean.HosDetailPAY;
import com.nj.childhospital.bean.Hospitalized;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HospitalizeDetailActivity extends CHBaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in onCreate, and onClick reads its PAT_ID, so the pay action relies on
     * it being present.
     */
    Hospitalized hospitalized;

    @Override
    public void bindView() {
        super.bindView();
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        txt_paycount = findView(R.id.txt_paycount);
        txt_payyet = findView(R.id.txt_payyet);
        txt_feecount = findView(R.id.txt_feecount);
        btn_pay = findView(R.id.btn_pay);
        btn_more_pay = findView(R.id.btn_more_pay);
        btn_more_fee = findView(R.id.btn_more_fee);

        layout_pay = findView(R.id.layout_pay);
        layout_fee= findView(R.id.layout_fee);
    }


    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightView v_cell4;
    CellLeftRightView v_cell5;

    TextView txt_paycount;
    TextView txt_payyet;
    TextView txt_feecount;
    Button btn_pay;
    Button btn_more_pay;
    Button btn_more_fee;

    LinearLayout layout_pay;
    LinearLayout layout_fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request so that a PaymentEvent can reach onEventMainThread, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ch_hospitalized_detail);
        setTitles(getString(R.string.ch_hospitalized_detail));
        hospitalized = getIntent().getParcelableExtra("hos");
        // Without the extra, the cells stay blank and netData passes a null param.
        if (hospitalized != null) {
            v_cell1.setValue(hospitalized.PAT_NAME);
            v_cell2.setValue(hospitalized.SEX);
            v_cell3.setValue(hospitalized.HOS_NAME);
            v_cell4.setValue(hospitalized.HOS_NO);
            v_cell5.setValue(hospitalized.HIN_TIME);
        }
        netData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void netData() {
        GetPatHosInfoParam param = null;
        if (hospitalized != null) {
            param = GetPatHosInfoParam.build(getBaseContext(), hospitalized.PAT_ID, hospitalized.HOS_ID, hospitalized.HOS_NO, hospitalized.HOS_PAT_ID);
        }


        XMLRequest request = new XMLRequest.Builder<GetPatHosInfoBean>().param(param).clazz(GetPatHosInfoBean.class).callback(new UICallBack<GetPatHosInfoBean>(this) {
            @Override
            public void uiSucess(GetPatHosInfoBean response) {
                // JE_PAY and JE_REMAIN go to the payment block and JE_YET to the fee total. These
                // label texts are later forwarded as the "count" extra.
                txt_paycount.setText("合计：" + response.root.body.JE_PAY);
                txt_payyet.setText("余额：" + response.root.body.JE_REMAIN);
                txt_feecount.setText("合计：" + response.root.body.JE_YET);
                // Only CAN_PAY "1" shows the button and routes its clicks to this activity's
                // onClick; any other value hides it.
                if ("1".equals(response.root.body.CAN_PAY)) {
                    btn_pay.setVisibility(View.VISIBLE);
                    btn_pay.setOnClickListener(HospitalizeDetailActivity.this);
                } else {
                    btn_pay.setVisibility(View.GONE);
                }

                initPayList(response.root.body.paylist);
                initFeeList(response.root.body.feelist);

            }
        }).build();
        addRequest(request);
    }

    public void initPayList(final List<HosDetailPAY> paylist) {
        // Rows from an earlier load are removed first, because a PaymentEvent reload calls this
        // again. paylist must not be null, since size() is called on it directly.
        layout_pay.removeAllViews();

        // The row count and the button both follow the list size: 2 items show 2 rows and no
        // button, 4 items show 4 rows and no button, and 6 items show the first 4 rows plus the
        // button.
        if (paylist.size() > 4) {
            btn_more_pay.setVisibility(View.VISIBLE);
        } else {
            btn_more_pay.setVisibility(View.GONE);
        }
        int count = 4;
        if (paylist.size() <= 3) {
            count = paylist.size();
        }

        for (int i = 0; i < count; i++) {
            HosDetailPAY payitem = paylist.get(i);
            View payview = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_view_hos_pay, null);
            TextView txt_paytime = (TextView) payview.findViewById(R.id.txt_paytime);
            TextView txt_paynote = (TextView) payview.findViewById(R.id.txt_paynote);
            TextView txt_paymoney = (TextView) payview.findViewById(R.id.txt_paymoney);

            txt_paytime.setText(payitem.HIN_TIME);
            txt_paynote.setText(payitem.JE_NOTE);
            txt_paymoney.setText("￥" + payitem.JE);


            layout_pay.addView(payview);

        }

        btn_more_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), HosDetailPayListActivty.class);
                intent.putExtra("count", txt_paycount.getText().toString());
                // The cast requires the parsed list to be an ArrayList at runtime. The full list
                // is sent, not only the four rows shown.
                intent.putParcelableArrayListExtra("paylist", (ArrayList<? extends android.os.Parcelable>) paylist);
                startActivity(intent);
            }
        });

    }

    public void initFeeList(final List<HosDetailFEE> feelist) {
        layout_fee.removeAllViews();
        // Follows the same rule as the payment list: more than four entries show btn_more_fee, and
        // at most the first four are drawn.
        if (feelist.size() > 4) {
            btn_more_fee.setVisibility(View.VISIBLE);
        } else {
            btn_more_fee.setVisibility(View.GONE);
        }

        int count = 4;
        if (feelist.size() <= 3) {
            count = feelist.size();
        }


        for (int i = 0; i < count; i++) {
            HosDetailFEE item = feelist.get(i);
            View feeview = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_view_hos_fee, null);
            TextView txt_feename = (TextView) feeview.findViewById(R.id.txt_feename);
            TextView txt_feemoney= (TextView) feeview.findViewById(R.id.txt_feemoney);
            txt_feename.setText(item.FEE_NOTE);
            txt_feemoney.setText("￥" + item.JE);
            layout_fee.addView(feeview);
        }

        btn_more_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), HosDetailFeeListActivty.class);
                intent.putExtra("count", txt_feecount.getText().toString());
                // As with the payment list, the whole fee list and the total label text go to the
                // next screen.
                intent.putParcelableArrayListExtra("feelist", (ArrayList<? extends android.os.Parcelable>) feelist);
                startActivity(intent);
            }
        });



    }

    @Override
    public void onClick(View v) {
        // Only btn_pay is handled, and it is the only view given this activity as its listener.
        if (v.equals(btn_pay)) {
            Intent intent = new Intent(getBaseContext(), PaymentActivity.class);
            intent.putExtra("state", PaymentState.Hospatialied);
            // PAT_ID comes from the intent record, so hospitalized must be non-null whenever the
            // button is shown.
            intent.putExtra("PAT_ID", hospitalized.PAT_ID);
            intent.putExtra("BIZ_TYPE", "3");
            intent.putExtra("BIZ_SN", "");
            startActivity(intent);
        }
    }

    public void onEventMainThread(PaymentEvent event) {
        // Any other DEAL_STATES value leaves the screen as it is. A reload redraws the amounts and
        // both lists.
        if (event.DEAL_STATES.equals("2")) {
            netData();
        }
    }


}
