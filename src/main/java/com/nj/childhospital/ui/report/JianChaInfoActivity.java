/*
 * Shows one examination report, passed in the intent extra "report". It fills four label-value
 * cells and two text fields directly from that report and makes no network call.
 */
package com.nj.childhospital.ui.report;

import android.os.Bundle;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.RisReport;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

/**
 * 检查报告详情
 *
 */
public class JianChaInfoActivity extends CHBaseActivity {
    RisReport risReport;
    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightView v_cell4;

    TextView txt_result;
    TextView txt_final;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_report_jianchainfo);
        setTitles("检查报告详情");
        setRightHome();

        // This extra is required, because every value shown below except the patient name is read
        // from it.
        risReport = getIntent().getParcelableExtra("report");

        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell4 = findView(R.id.v_cell4);

        v_cell1.setValue(risReport.CHECK_DATE);
        // The patient name comes from the current patient card in preferences, not from the
        // report. The screen therefore shows whichever patient is current when it opens.
        v_cell2.setValue(HPrefenceHelp.getCurPatCard(getBaseContext()).PAT_NAME);
        v_cell3.setValue(risReport.REPORT_NAME);
        v_cell4.setValue(risReport.REPORT_DATE);

        txt_result= findView(R.id.txt_result);
        txt_final= findView(R.id.txt_final);

        txt_result.setText(risReport.RESULT);
        txt_final.setText(risReport.FINAL_REPORT);

    }

}
