/*
 * Shows the full list of inpatient deposit payments. The caller passes a summary text as "count"
 * and the items as "paylist", and each item becomes an inflated row of time, note and amount
 * appended to the linear layout.
 */
package com.nj.childhospital.ui.hospitalized;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.HosDetailPAY;
import com.nj.childhospital.ui.CHBaseActivity;

import java.util.List;

/**
 * 住院押金全部明细
 */
public class HosDetailPayListActivty extends CHBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the fee detail screen; the title, row layout and extra key are
        // what differ.
        setContentView(R.layout.ch_hos_detail_list);
        setTitles("押金明细");
        TextView txt_count = findView(R.id.txt_count);
        txt_count.setText(getIntent().getStringExtra("count"));

        LinearLayout layout_list = findView(R.id.layout_list);
        List<HosDetailPAY> paylist = getIntent().getParcelableArrayListExtra("paylist");
        // A missing list leaves only the count text.
        if (paylist != null) {
            for (HosDetailPAY payitem : paylist) {
                View payview = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_view_hos_pay, null);
                TextView txt_paytime = (TextView) payview.findViewById(R.id.txt_paytime);
                TextView txt_paynote = (TextView) payview.findViewById(R.id.txt_paynote);
                TextView txt_paymoney = (TextView) payview.findViewById(R.id.txt_paymoney);
                txt_paytime.setText(payitem.HIN_TIME);
                txt_paynote.setText(payitem.JE_NOTE);
                // The amount text is the raw JE string after a yuan sign.
                txt_paymoney.setText("￥" + payitem.JE);
                layout_list.addView(payview);
            }
        }
    }
}
