/*
 * Shows the full list of inpatient fee items passed in by the caller. A summary text arrives under
 * "count" and a parcelable list under "feelist", and each item becomes one inflated row of name
 * and amount added to the linear layout.
 */
package com.nj.childhospital.ui.hospitalized;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.HosDetailFEE;
import com.nj.childhospital.ui.CHBaseActivity;

import java.util.List;

/**
 * 住院费用全部明细
 */
public class HosDetailFeeListActivty extends CHBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_hos_detail_list);
        setTitles("费用明细");
        TextView txt_count = findView(R.id.txt_count);
        txt_count.setText(getIntent().getStringExtra("count"));

        LinearLayout layout_list = findView(R.id.layout_list);
        List<HosDetailFEE> feelist = getIntent().getParcelableArrayListExtra("feelist");
        // Without a list, only the count text is shown.
        if (feelist != null) {
            for (HosDetailFEE item : feelist) {
                View feeview = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_view_hos_fee, null);
                TextView txt_feename = (TextView) feeview.findViewById(R.id.txt_feename);
                TextView txt_feemoney = (TextView) feeview.findViewById(R.id.txt_feemoney);
                txt_feename.setText(item.FEE_NOTE);
                // JE is shown as given after a yuan sign, with no formatting or rounding.
                txt_feemoney.setText("￥" + item.JE);
                layout_list.addView(feeview);
            }
        }
    }
}
