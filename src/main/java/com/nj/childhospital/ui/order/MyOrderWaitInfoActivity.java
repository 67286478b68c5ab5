/*
 * Shows one waiting-registration record, passed in the "order" intent extra, and offers up to two
 * actions depending on the record's flags. The cancel action sends a cancel request built from the
 * stored current patient id and the record's WAIT_ID. On success it posts a PatSelectChangeEvent,
 * which MyOrderWaitListActivity handles by refreshing its list, then shows a toast and closes. The
 * order action forwards the same record to SCHWaitOrderAcivity together with the RegisterWait
 * order type.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ApptWaitCancelParam;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

/**
 * 预约等待记录详情
 */
public class MyOrderWaitInfoActivity extends CHBaseActivity {

    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightView v_cell4;
    CellLeftRightView v_cell5;
    /**
     * Read from the intent in onCreate and dereferenced straight away, so the launching intent
     * must carry a RegisterWait under "order".
     */
    RegisterWait register;
    Button btn_canclefee;
    Button btn_order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The record must be read before the cells are filled below, because every shown value and
        // both button visibilities come from it.
        register = getIntent().getParcelableExtra("order");
        setContentView(R.layout.ch_order_mywaitinfo);
        setTitles("记录详情");
        setRightHome();
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);

        v_cell1.setValue(register.SCH_DATE + "\t" + register.SCH_TIME);
        v_cell2.setValue(register.DEPT_NAME);
        v_cell3.setValue(register.DOC_NAME);
        // IS_ADD is compared with the string "1"; any other value, null included, shows 否 and also
        // hides the order button below.
        v_cell4.setValue("1".equals(register.IS_ADD) ? "是" : "否");
        v_cell5.setValue(register.EXP_TIME);
        btn_canclefee = findView(R.id.btn_canclefee);
        btn_order = findView(R.id.btn_order);
        if ("1".equals(register.IS_ADD)) {
            btn_order.setVisibility(View.VISIBLE);
        } else {
            btn_order.setVisibility(View.GONE);
        }

        // 已经预约了,则不能取消了
        if ("1".equals(register.IS_APPT)) {
            btn_canclefee.setVisibility(View.GONE);
        } else {
            btn_canclefee.setVisibility(View.VISIBLE);
        }

        btn_canclefee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                netCancle();
            }
        });

        btn_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The whole record goes along as the "wait" extra, with OrderType.RegisterWait as
                // "type".
                Intent intent = new Intent(getBaseContext(), SCHWaitOrderAcivity.class);
                intent.putExtra("wait", register);
                intent.putExtra("type", OrderType.RegisterWait);
                startActivity(intent);
            }
        });
    }

    /**
     * 取消候诊排班
     */
    private void netCancle() {
        // With no record nothing is sent, so a tap does nothing.
        if (register != null) {
            // The patient id comes from stored preferences, not from the record; only WAIT_ID is
            // taken from the record.
            ApptWaitCancelParam param = ApptWaitCancelParam.build(getBaseContext(),
                    HPrefenceHelp.getCurPatId(getBaseContext()), register.WAIT_ID);
            XMLRequest request = new XMLRequest.Builder<ComonBaseBean>().param(param).clazz(ComonBaseBean.class).callback(new UICallBack<ComonBaseBean>(this) {

                // Posting the event before finish lets the list screen reload, so the cancelled
                // record no longer appears on return.
                @Override
                public void uiSucess(ComonBaseBean response) {
                    // 刷新数据
                    EventBus.getDefault().post(new PatSelectChangeEvent());
                    Toast.makeText(getBaseContext(), "取消成功", Toast.LENGTH_LONG).show();
                    finish();
                }
            }).build();
            addRequest(request);
        }
    }

}
