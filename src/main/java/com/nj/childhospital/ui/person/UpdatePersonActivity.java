/*
 * Edits the stored user's profile. Fields are filled from saved user data, sex and birthday are
 * chosen through dialogs, and the title-bar button sends all seven values in one request. On
 * success, the changeable values are written back into the same UserData object and saved.
 */
package com.nj.childhospital.ui.person;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.PatreistereditBean;
import com.nj.childhospital.bean.PatreistereditParam;
import com.nj.childhospital.common.HDialogUtils;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.UserData;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

public class UpdatePersonActivity extends CHBaseActivity {
	UserData userData;
	CellLeftRightView vPhone;
	CellLeftRightView vName;
	CellLeftRightView vSex;
	CellLeftRightView vBirthday;
	CellLeftRightEdit vMail;
	CellLeftRightEdit vAddress;
	CellLeftRightEdit vQQ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded before the layout is set, because bindView reads its fields and needs it to be
		// non-null there.
		userData = HPrefenceHelp.getUserData(UpdatePersonActivity.this);
		setContentView(R.layout.ch_person_updateuser);
		setTitles("更新个人资料");
		setRightView("提交", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateNet();
			}
		});
	}

	@Override
	public void bindView() {
		super.bindView();
		vPhone = findView(R.id.v_phone);
		vName = findView(R.id.v_name);
		vSex = findView(R.id.v_sex);
		vBirthday = findView(R.id.v_birthday);
		vMail = findView(R.id.v_mail);
		vAddress = findView(R.id.v_address);
		vQQ = findView(R.id.v_QQ);

		vPhone.setValue(userData.MOBILE_NO);
		vName.setValue(userData.PAT_NAME);
		vSex.setValue(userData.SEX);
		vSex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Maps the shown value to a dialog index: "男" gives 0, and anything else,
				// including an empty value, gives 1.
				int sexIndex = "男".equals(vSex.getValue()) ? 0 : 1;
				HDialogUtils.showSexDialog(UpdatePersonActivity.this, sexIndex, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes ch_sex_choice, so that array's order must match the index
						// rule above.
						String[] sexs = getResources().getStringArray(R.array.ch_sex_choice);
						vSex.setValue(sexs[which]);
						dialog.dismiss();
					}
				});
			}
		});
		vBirthday.setValue(userData.BIRTHDAY);
		vBirthday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HDialogUtils.showDateDialog(UpdatePersonActivity.this, new HDialogUtils.OnDateClickListener() {

					@Override
					public void onDateSet(String date) {
						// The date string from the dialog is stored exactly as given, with no
						// reformatting here.
						vBirthday.setValue(date);
					}
				});
			}
		});
		vMail.setValue(userData.EMAIL);
		vAddress.setValue(userData.ADDRESS);
		vQQ.setValue(userData.QQ_NO);
	}

	private void updateNet() {
		// All visible values are sent, including phone and name, which this screen shows but has
		// no listener to change.
		PatreistereditParam param = PatreistereditParam.build(getBaseContext(), vBirthday.getValue(), vPhone.getValue(), vSex.getValue(), vAddress.getValue(), vName.getValue(), vMail.getValue(),
				vQQ.getValue());
		XMLRequest request = new XMLRequest.Builder<PatreistereditBean>().param(param).clazz(PatreistereditBean.class).callback(new UICallBack<PatreistereditBean>(this) {

			@Override
			public void uiSucess(PatreistereditBean response) {
				// Only the five changeable fields are copied back; phone and name keep their
				// stored values.
				userData.SEX = vSex.getValue();
				userData.BIRTHDAY = vBirthday.getValue();
				userData.EMAIL = vMail.getValue();
				userData.ADDRESS = vAddress.getValue();
				userData.QQ_NO = vQQ.getValue();
				HPrefenceHelp.saveUserData(UpdatePersonActivity.this, userData);
			}
		}).build();
		addRequest(request);
	}
}
