/*
 * Shows the current called number and update time for one department or one doctor, picked by the
 * Parcelable extras "dept" and "doc". onCreate fills the header cells from whichever extra is
 * present and runs netData once. After that, each tap on the refresh layout runs netData again.
 * netData builds its query from the same extras, and a successful response writes DEADLINE and
 * QUENUN_NOW into the two text views.
 */
package com.nj.childhospital.ui.actual;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetoutQueuelNowBean;
import com.nj.childhospital.bean.GetoutQueuelNowParam;
import com.nj.childhospital.bean.HosDept;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

public class ActualRegisterActivtiy extends CHBaseActivity {
    HosDept hosDept;
    HosDoctor hosDoctor;

    TextView txt_time;
    TextView txt_outnum;
    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_actual_register);
        setTitles("实时叫号");
        setRightHome();
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        txt_time = findView(R.id.txt_time);
        txt_outnum = findView(R.id.txt_outnum);

        findView(R.id.layout_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netData();
            }
        });
        // A department-only view shows just the hospital and the department, so the third cell is
        // hidden.
        hosDept = getIntent().getParcelableExtra("dept");
        if (null != hosDept) {
            v_cell1.setValue(hosDept.HOS_NAME);
            v_cell2.setValue(hosDept.DEPT_NAME);
            v_cell3.setVisibility(View.GONE);
        }
        // This is read after the department. If both extras are given, the doctor's values
        // overwrite the cells and the third cell is shown again.
        hosDoctor = getIntent().getParcelableExtra("doc");
        if (null != hosDoctor) {
            v_cell1.setValue(hosDoctor.HOS_NAME);
            v_cell2.setValue(hosDoctor.DEPT_NAME);
            v_cell3.setValue(hosDoctor.DOC_NAME);
            v_cell3.setVisibility(View.VISIBLE);
        }
        netData();
    }

    private void netData() {
        GetoutQueuelNowParam param = null;
        // Uses the same order as onCreate: a doctor extra replaces the department query. A
        // department query passes an empty doctor number.
        if (null != hosDept) {
            param = GetoutQueuelNowParam.build(getBaseContext(), "诊间就诊", hosDept.HOS_ID, hosDept.DEPT_CODE, "");
        }
        if (null != hosDoctor) {
            param = GetoutQueuelNowParam.build(getBaseContext(), "诊间就诊", hosDoctor.HOS_ID, hosDoctor.DEPT_CODE, hosDoctor.DOC_NO);
        }
        // With neither extra present, param stays null and no request is sent, so tapping refresh
        // does nothing.
        if (param != null) {
            XMLRequest request = new XMLRequest.Builder().param(param).clazz(GetoutQueuelNowBean.class).callback(new UICallBack<GetoutQueuelNowBean>(this) {
                @Override
                public void uiSucess(GetoutQueuelNowBean response) {
                    // DEADLINE is inserted as-is, e.g. a value of 10:30 is shown as 更新时间：10:30.
                    txt_time.setText(String.format("更新时间：%s", response.root.body.DEADLINE));
                    txt_outnum.setText(response.root.body.QUENUN_NOW);
                }
            }).build();
            addRequest(request);
        }
    }
}
