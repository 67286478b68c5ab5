/*
 * Shows the details of one registration passed in as "order" and offers its follow-up actions:
 * opening the complaint editor, paying, cancelling or requesting a refund. onCreate fills
 * read-only cells from MyRegister and picks the buttons by APPT_TYPE. The cancel button calls
 * netCancle, which sends a RegisterPayCancelParam. On success it posts EventBus events that
 * MyOrderListActivity uses to refresh its list, then closes this screen. The pay button hands the
 * appointment serial and amount to PaymentActivity.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.bean.RegisterPayCancelParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

public class MyOrderInfoActivity extends CHBaseActivity {
	CellLeftRightView cell_info, v_cell1, v_cell2, v_cell3, v_cell4, v_cell5,
			v_cell6, v_cell7, v_cell8, v_cell9, v_cell_doc;
	MyRegister register;
	Button btn_canclefee, btn_pay;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every later use of register in onCreate reads its fields without a null check, so the
		// extra is required here; only netCancle guards against null.
		register = getIntent().getParcelableExtra("order");

		setContentView(R.layout.ch_order_myinfo);
		setTitles("记录详情");
		setRightHome();

		cell_info = findView(R.id.cell_info);
		cell_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same MyRegister is passed on, so the editor loads the case record for this
				// registration's HOS_ID and HOS_SN.
				Intent intent = new Intent(getBaseContext(),
						MyOrderInfoActionActivity.class);
				intent.putExtra("order", register);
				startActivity(intent);
			}
		});

		v_cell1 = findView(R.id.v_cell1);
		v_cell2 = findView(R.id.v_cell2);
		v_cell3 = findView(R.id.v_cell3);
		v_cell4 = findView(R.id.v_cell4);
		v_cell5 = findView(R.id.v_cell5);
		v_cell6 = findView(R.id.v_cell6);
		v_cell7 = findView(R.id.v_cell7);
		v_cell8 = findView(R.id.v_cell8);
		v_cell9 = findView(R.id.v_cell9);

		v_cell1.setValue(register.APPT_TIME);
		v_cell2.setValue(register.OPT_SN);
		v_cell3.setValue(register.PAT_NAME);
		v_cell4.setValue(register.YLCARD_NO);
		v_cell5.setValue(register.DEPT_NAME);
		v_cell6.setValue(register.JZ_TIME);
		v_cell7.setValue(register.APPT_PAY);
		v_cell8.setValue(register.getAppType());
		v_cell9.setValue(register.APPT_ORDER);

		v_cell_doc = findView(R.id.v_cell_doc);
		// TextUtils.isEmpty covers both null and empty, so a registration without a doctor hides
		// the doctor row entirely.
		if (TextUtils.isEmpty(register.DOC_NAME)) {
			v_cell_doc.setVisibility(View.GONE);
		} else {
			v_cell_doc.setVisibility(View.VISIBLE);
			v_cell_doc.setValue(register.DOC_NAME);
		}

		btn_canclefee = findView(R.id.btn_canclefee);
		btn_pay = findView(R.id.btn_pay);
		// APPT_TYPE "1" offers only a refund request, and "0" offers cancelling and paying. Any
		// other value leaves both buttons as the layout defines them, though their listeners are
		// still attached.
		if ("1".equals(register.APPT_TYPE)) {
			btn_canclefee.setVisibility(View.VISIBLE);
			btn_canclefee.setText("申请退费");
		} else if ("0".equals(register.APPT_TYPE)) {
			btn_canclefee.setVisibility(View.VISIBLE);
			btn_canclefee.setText("取消预约");
			btn_pay.setVisibility(View.VISIBLE);
		}

		btn_canclefee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				netCancle();
			}
		});
		btn_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						PaymentActivity.class);
				intent.putExtra("state", PaymentState.OrderRegister);
				// The patient ID comes from stored preferences, not from the registration itself.
				String pat_id = HPrefenceHelp.getCurPatId(getBaseContext());
				intent.putExtra("PAT_ID", pat_id);
				intent.putExtra("BIZ_TYPE", "1");// 挂号
				intent.putExtra("BIZ_SN", register.APPT_SN);
				intent.putExtra("JE", register.APPT_PAY);
				startActivity(intent);
			}
		});
	}
	private void netCancle() {
		if (register != null) {
			RegisterPayCancelParam param;
			// Refund requests for APPT_TYPE "1" also send APPT_PAY as the amount. Cancellations
			// use the shorter build without an amount.
			if ("1".equals(register.APPT_TYPE)) {
				param = RegisterPayCancelParam.build(getBaseContext(),
						HPrefenceHelp.getCurPatId(getBaseContext()),
						register.HOS_ID, register.APPT_SN, register.HOS_SN,
						register.APPT_PAY);
			} else {
				param = RegisterPayCancelParam.build(getBaseContext(),
						HPrefenceHelp.getCurPatId(getBaseContext()),
						register.HOS_ID, register.APPT_SN, register.HOS_SN);
			}
			XMLRequest request = new XMLRequest.Builder().param(param)
					.clazz(ComonBaseBean.class)
					.callback(new UICallBack<ComonBaseBean>(this) {

						@Override
						public void uiSucess(ComonBaseBean response) {
							// Posted for both outcomes. MyOrderListActivity refreshes its list
							// when it receives this event.
							EventBus.getDefault().post(new PatSelectChangeEvent());
							if ("1".equals(register.APPT_TYPE)) {
								Toast.makeText(getBaseContext(),
										"退费申请成功，请等待处理！", Toast.LENGTH_LONG)
										.show();
							}else{
								Toast.makeText(getBaseContext(),
										"取消成功！", Toast.LENGTH_LONG)
										.show();
								// Only plain cancellations post ValidNumEvent; refund requests do
								// not.
								EventBus.getDefault().post(new ValidNumEvent());
							}
							
							// Closes the details screen because the state it shows is no longer
							// current.
							finish();
						}
					}).build();
			addRequest(request);
		}

	}

}
