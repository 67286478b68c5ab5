/*
 * Lets the user bind an inpatient record to one of their patient cards. The hospital is picked in
 * a separate screen whose result comes back under request code 100. The query button checks card,
 * hospital and inpatient number in that order, asks the server for the matching record and shows
 * it in a confirmation dialog; only the "bind" button sends the binding request. Success reopens
 * the inpatient main screen and closes this one.
 */
package com.nj.childhospital.ui.hospitalized;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.BandinpatinfoParam;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.GetPatinfByhosnoBean;
import com.nj.childhospital.bean.GetPatinfByhosnoParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PATCardSelectView;

/**
 * 绑定住院人：按住院号查询，确认后绑定到就诊人
 */
public class HosBindQueryActivity extends CHBaseActivity implements View.OnClickListener {

    PATCardSelectView select_patcard;
    CellLeftRightView v_cell1;
    CellLeftRightEdit v_cell2;
    /**
     * Stays null until a hospital comes back from the selection screen; netQuery refuses to run
     * while it is null.
     */
    Hospital hospital;

    @Override
    public void bindView() {
        super.bindView();
        select_patcard = findView(R.id.select_patcard);
        v_cell1 = findView(R.id.v_cell1);
        v_cell1.setOnClickListener(this);
        v_cell2 = findView(R.id.v_cell2);
        findView(R.id.btn_query).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_hos_bind_query);
        setTitles("绑定住院人");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_cell1) {
            Intent intent = new Intent(this, SelectHospitalActivity.class);
            // 100 is the code onActivityResult checks to recognise the hospital pick.
            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.btn_query) {
            netQuery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the previous hospital and its label unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && null != data) {
            hospital = data.getParcelableExtra("hos");
            if (hospital != null) {
                v_cell1.setValue(hospital.HOS_NAME);
            }
        }
    }

    private void netQuery() {
        if (TextUtils.isEmpty(select_patcard.getValue())) {
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            return;
        }
        if (hospital == null) {
            Toast.makeText(this, R.string.ch_hint_select_hos, Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed so input made only of spaces counts as empty.
        final String hosNo = v_cell2.getValue().trim();
        if (TextUtils.isEmpty(hosNo)) {
            Toast.makeText(this, "请输入住院号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Card, hospital ID and number are captured as finals here, so the dialog and the bind
        // request use the values from the time of the query even if the form is edited meanwhile.
        final PatCard patCard = select_patcard.getSelectPatCard();
        final String hosId = hospital.HOS_ID;
        GetPatinfByhosnoParam param = GetPatinfByhosnoParam.build(getBaseContext(), patCard.PAT_ID, hosId, hosNo);
        XMLRequest request = new XMLRequest.Builder<GetPatinfByhosnoBean>()
                .param(param)
                .clazz(GetPatinfByhosnoBean.class)
                .callback(new UICallBack<GetPatinfByhosnoBean>(this) {
                    @Override
                    public void uiSucess(GetPatinfByhosnoBean response) {
                        // The returned record is only shown for confirmation; nothing is bound
                        // yet.
                        showConfirm(patCard, hosId, hosNo, response.root.body);
                    }
                })
                .build();
        addRequest(request);
    }

    /**
     * 显示查到的住院人，确认后绑定
     */
    private void showConfirm(final PatCard patCard, final String hosId, final String hosNo, final GetPatinfByhosnoBean.Body body) {
        // Null server fields are shown as empty text rather than "null".
        String msg = "姓名：" + HUtils.setNullValue(body.PAT_NAME)
                + "\n性别：" + HUtils.setNullValue(body.SEX)
                + "\n住院号：" + hosNo
                + "\n入院时间：" + HUtils.setNullValue(body.HIN_TIME)
                + "\n\n绑定到就诊人：" + HUtils.setNullValue(patCard.PAT_NAME);
        new AlertDialog.Builder(this).setTitle("住院人信息").setMessage(msg).setPositiveButton("绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // HOS_PAT_ID and HIN_TIME come from the queried record, not from user input.
                netBind(patCard.PAT_ID, hosId, hosNo, body.HOS_PAT_ID, body.HIN_TIME);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void netBind(String patId, String hosId, String hosNo, String hosPatId, String hinTime) {
        BandinpatinfoParam param = BandinpatinfoParam.build(getBaseContext(), patId, hosId, hosNo, hosPatId, hinTime);
        XMLRequest request = new XMLRequest.Builder<ComonBaseBean>()
                .param(param)
                .clazz(ComonBaseBean.class)
                .callback(new UICallBack<ComonBaseBean>(this) {
                    @Override
                    public void uiSucess(ComonBaseBean response) {
                        Toast.makeText(getBaseContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                        // 重新打开住院列表，使其重新加载
                        Intent intent = new Intent(HosBindQueryActivity.this, HosMainActivity.class);
                        // With CLEAR_TOP, activities above an existing HosMainActivity in the task
                        // are removed; finish() then closes this screen in any case.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .build();
        addRequest(request);
    }
}
