/*
 * Collects the fields of an inpatient appointment request and sends them to the server. The
 * hospital is read from the saved current hospital in onCreate. The department is picked in
 * DepartMentsListActivity and comes back through onActivityResult under request code 200. The date
 * comes from a dialog that rejects dates not after today. netSubmit checks patient card, hospital,
 * department and date in that order, stops at the first one missing, and otherwise queues an
 * XMLRequest that closes the screen on success.
 */
package com.nj.childhospital.ui.hospitalized;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.HosDept;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.InPatApptWaitParam;
import com.nj.childhospital.common.HDialogUtils;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.ui.order.OrderType;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PATCardSelectView;

public class HospitalizedOrderActivity extends CHBaseActivity implements View.OnClickListener {
    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    PATCardSelectView select_patcard;

    /**
     * Null when no current hospital is saved; that blocks both department picking and submission.
     */
    Hospital hospital;
    /**
     * Set only by a department result, so it stays null until DepartMentsListActivity returns one.
     */
    HosDept hosDept;


    @Override
    public void bindView() {
        super.bindView();
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);

        // v_cell1 gets no listener, so the hospital row is display-only on this screen.
        v_cell2.setOnClickListener(this);


        v_cell3.setOnClickListener(this);

        select_patcard = findView(R.id.select_patcard);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_cell2) {
            // The department list is scoped by HOS_ID, so without a hospital only a hint is shown
            // and nothing is launched.
            if (hospital == null) {
                Toast.makeText(getBaseContext(), "请选择医院", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, DepartMentsListActivity.class);
                intent.putExtra("type", OrderType.SelectedHospatialized);
                intent.putExtra("HOS_ID", hospital.HOS_ID);
                // Request code 200 must match the check in onActivityResult, or the chosen
                // department is ignored.
                startActivityForResult(intent, 200);

            }
        } else if (v.getId() == R.id.v_cell3) {
            HDialogUtils.showDateDialog(this, new HDialogUtils.OnDateClickListener() {
                @Override
                public void onDateSet(String date) {
                    // A date that fails the check leaves the cell's earlier value, or empty, in
                    // place, which netSubmit then judges.
                    if (!HUtils.isAfterTodayDate(date)) {
                        Toast.makeText(getBaseContext(), "选择日期必须大于当日", Toast.LENGTH_SHORT).show();
                    } else {
                        v_cell3.setValue(date);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_hos_order);
        setTitles(R.string.ch_history_order);
        setRightView(getString(R.string.ch_history), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), HosOrderWaitActivity.class);
                startActivity(intent);
            }
        });

        // When nothing is saved, the name cell keeps its layout default and hospital stays null.
        hospital = HPrefenceHelp.getCurHospital(getBaseContext());
        if (hospital != null) {
            v_cell1.setValue(hospital.HOS_NAME);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and results without data leave any earlier
        // department unchanged.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && null != data) {
            hosDept = data.getParcelableExtra("dept");
            if (hosDept != null) {
                v_cell2.setValue(hosDept.DEPT_NAME);
            }

        }
    }


    public void netSubmit(View view) {
        // The order of checks decides which hint shows; with no card and no department only the
        // card hint appears.
        if (TextUtils.isEmpty(select_patcard.getValue())) {
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            return;
        }
        if (hospital == null) {
            Toast.makeText(this, R.string.ch_hint_select_hos, Toast.LENGTH_SHORT).show();
            return;
        }
        if (hosDept == null) {
            Toast.makeText(this, R.string.ch_hint_select_dept, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(v_cell3.getValue())) {
            Toast.makeText(this, R.string.ch_hint_select_date, Toast.LENGTH_SHORT).show();
            return;
        }
        // Diagnosis and description are optional; empty fields are sent as empty strings.
        EditText edit_zhenduan = findView(R.id.edit_zhenduan);
        EditText edit_desc = findView(R.id.edit_desc);
        InPatApptWaitParam param = InPatApptWaitParam.build(getBaseContext(),
                select_patcard.getSelectPatCard().PAT_ID,
                hospital.HOS_ID,
                hosDept.DEPT_CODE,
                v_cell3.getValue(),
                edit_zhenduan.getText().toString(),
                edit_desc.getText().toString());

        // Success shows a toast and finishes the activity; the request runs through the base
        // activity's addRequest.
        XMLRequest request = new XMLRequest.Builder<ComonBaseBean>()
                .param(param)
                .clazz(ComonBaseBean.class)
                .callback(new UICallBack<ComonBaseBean>(this) {
                    @Override
                    public void uiSucess(ComonBaseBean response) {
                        Toast.makeText(getBaseContext(), "预约成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .build();
        addRequest(request);
    }
}
