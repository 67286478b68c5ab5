/*
 * Lets the logged-in user change their password. The account's mobile number, read from stored
 * user data, is shown and sent along with the old and new passwords. Two eye toggles switch each
 * password field between masked and plain text. The title-bar button calls netSubmit, which checks
 * that both fields are filled before sending, and on success the back stack is cleared and the
 * login screen opens.
 */
package com.nj.childhospital.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.PatPwdalterParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.UserData;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.login.LoginActivity;

public class ChangePassWordActivity extends CHBaseActivity {
	TextView txt_username;
	/**
	 * Read once in onCreate; netSubmit sends its MOBILE_NO together with the two passwords.
	 */
	UserData userData;
	EditText txt_password;
	EditText txt_password_new;
	ToggleButton icon_eye;
	ToggleButton icon_eye_new;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_changepassword);
		setTitles("忘记密码");

		setRightView("提交", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				netSubmit();
			}
		});

		txt_username = findView(R.id.txt_username);
		userData = HPrefenceHelp.getUserData(getBaseContext());
		txt_username.setText(userData.MOBILE_NO);
		txt_password = findView(R.id.txt_password);
		txt_password_new = findView(R.id.txt_password_new);

		icon_eye = findView(R.id.icon_eye);
		icon_eye_new = findView(R.id.icon_eye_new);
		icon_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it.
				if (isChecked) {
					txt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					txt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		icon_eye_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					txt_password_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					txt_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());

				}
			}
		});
		// Set after the listeners are attached, so a state change here runs them and both fields
		// start unmasked.
		icon_eye.setChecked(true);
		icon_eye_new.setChecked(true);
	}

	private void netSubmit() {
		String password = txt_password.getText().toString();
		String passwordnew = txt_password_new.getText().toString();
		// Only emptiness is checked, and only the first missing field is reported. The two
		// passwords are never compared with each other.
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(getBaseContext(), "请输入原密码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(passwordnew)) {
			Toast.makeText(getBaseContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
		} else {
			PatPwdalterParam param = PatPwdalterParam.build(getBaseContext(), userData.MOBILE_NO, password, passwordnew);
			XMLRequest request = new XMLRequest.Builder<ComonBaseBean>().param(param).clazz(ComonBaseBean.class).callback(new UICallBack<ComonBaseBean>(this) {

				@Override
				public void uiSucess(ComonBaseBean response) {
					Toast.makeText(getBaseContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
					Intent intent=new Intent(getBaseContext(),LoginActivity.class);
					// NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot
					// return here and the user must log in again.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
				}
			}).build();
			addRequest(request);
		}
	}
}
