/*
 * A menu screen whose cells open the record lists. The first cell opens the lab report list, the
 * second the examination report list, and any other clicked view the fee list. bindView sets this
 * activity as the click listener for all three cells.
 */
package com.nj.childhospital.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.ui.CHBaseActivity;

/**
 * 记录查询主界面.
 *
 */
public class RecordMainActivtiy extends CHBaseActivity implements View.OnClickListener {


    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        Class<?> target = null;

        // Only v_cell1 and v_cell2 are matched by id. Every other view, including v_cell3, falls
        // through to the fee list, so a new clickable cell needs its own branch.
        if (v.getId() == R.id.v_cell1) {
            target = ReportJianYanListActivity.class;
        } else if (v.getId() == R.id.v_cell2) {
            target = ReportJianChaListActivity.class;
        } else {
            target = ReportChuFangListActivity.class;
        }

        if (target != null) {
            intent.setClass(getBaseContext(), target);
            startActivity(intent);
        }

    }

    @Override
    public void bindView() {
        super.bindView();

        // All three cells share this listener, and onClick tells them apart by view id.
        findView(R.id.v_cell1).setOnClickListener(this);
        findView(R.id.v_cell2).setOnClickListener(this);
        findView(R.id.v_cell3).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_record_main);
        setTitles(R.string.ch_jiluchaxun);
    }
}
