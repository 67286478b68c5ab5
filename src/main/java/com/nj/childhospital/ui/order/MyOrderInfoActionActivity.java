/*
 * Loads the case record for one registration (complaint, history of present illness and past
 * history) into three editable fields, and lets the user save changes when the server allows it.
 * netData runs from onCreate. It fills the fields and unlocks them and the submit button only when
 * CAN_EDIT is "1". netSaveData sends all three texts back for the same patient and registration.
 */
package com.nj.childhospital.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.GetPatUoTccBean;
import com.nj.childhospital.bean.GetPatUoTccParam;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.bean.SavePatUoTccParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;

public class MyOrderInfoActionActivity extends CHBaseActivity {
	EditText et_cell1, et_cell2, et_cell3;
	Button btn_submit;
	MyRegister register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry a MyRegister under "order". Both requests read its HOS_ID and
		// HOS_SN without a null check.
		register = getIntent().getParcelableExtra("order");

		setContentView(R.layout.ch_order_myinfo_action);
		setTitles("主诉及病因描述");
		setRightHome();

		et_cell1 = findView(R.id.et_cell1);
		et_cell2 = findView(R.id.et_cell2);
		et_cell3 = findView(R.id.et_cell3);
		btn_submit = findView(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				netSaveData();
			}
		});

		// The fields' text, editability and the submit button's visibility are set only when this
		// response arrives.
		netData();

	}

	/**
	 * On Android, clearing focusable also turns off focus in touch mode, so the field cannot take
	 * the keyboard. The second call makes that explicit.
	 */
	private void setNotEdit(EditText edit) {
		edit.setFocusable(false);
		edit.setFocusableInTouchMode(false);
	}

	/**
	 * Enabling focus in touch mode also makes the view focusable, so this order leaves the field
	 * fully editable.
	 */
	private void setCanEdit(EditText edit) {
		edit.setFocusableInTouchMode(true);
		edit.setFocusable(true);
	}

	private void netData() {
		String pat_id = HPrefenceHelp.getCurPatId(getBaseContext());
		// 查询挂号产生的病例信息
		GetPatUoTccParam param = GetPatUoTccParam.build(getBaseContext(),
				pat_id, register.HOS_ID, register.HOS_SN);

		XMLRequest request = new XMLRequest.Builder().param(param)
				.clazz(GetPatUoTccBean.class)
				.callback(new UICallBack<GetPatUoTccBean>(this) {

					@Override
					public void uiSucess(GetPatUoTccBean response) {
						String CAN_EDIT = response.root.body.CAN_EDIT;
						et_cell1.setText(response.root.body.COMPLAINT);
						et_cell2.setText(response.root.body.HPC);
						et_cell3.setText(response.root.body.PMH);
						// Only the exact string "1" enables editing. Null or any other value locks
						// the fields, shows a notice and hides submit, so nothing can be saved.
						if ("1".equals(CAN_EDIT)) {
							setCanEdit(et_cell1);
							setCanEdit(et_cell2);
							setCanEdit(et_cell3);
							btn_submit.setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(getBaseContext(), "该状态下不可编辑主诉信息",
									Toast.LENGTH_SHORT).show();
							setNotEdit(et_cell1);
							setNotEdit(et_cell2);
							setNotEdit(et_cell3);
							btn_submit.setVisibility(View.GONE);
						}
					}
				}).build();
		addRequest(request);

	}

	private void netSaveData() {
		String pat_id = HPrefenceHelp.getCurPatId(getBaseContext());
		// Sends the current text of all three fields, including unchanged ones, for the same
		// patient and registration that netData loaded.
		SavePatUoTccParam param = SavePatUoTccParam.build(getBaseContext(),
				pat_id, register.HOS_ID, register.HOS_SN, et_cell1.getText()
						.toString(), et_cell2.getText().toString(), et_cell3
						.getText().toString());

		XMLRequest request = new XMLRequest.Builder().param(param)
				.clazz(ComonBaseBean.class)
				.callback(new UICallBack<ComonBaseBean>(this) {

					@Override
					public void uiSucess(ComonBaseBean response) {
						// The screen stays open after a save, and only this notice confirms it.
						Toast.makeText(getBaseContext(), "保存信息成功",
								Toast.LENGTH_SHORT).show();

					}
				}).build();
		addRequest(request);
	}

}
