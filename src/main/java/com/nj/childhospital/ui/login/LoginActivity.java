/*
 * Logs a patient in with phone and password, and leads to registration and password reset. The
 * register and reset screens are started for a result. On success they return the phone and
 * password, which prefill this form. A successful login stores the credentials and the returned
 * user data, then opens the main screen in a fresh task.
 */
package com.nj.childhospital.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.CHMainActivity;

public class LoginActivity extends CHBaseActivity implements View.OnClickListener {

	/**
	 * One listener serves three views and dispatches by view id. Request code 100 marks
	 * registration and 200 marks password reset, and onActivityResult matches on these.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_register) {
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivityForResult(intent, 100);
		} else if (v.getId() == R.id.txt_forget) {
			Intent intent = new Intent(this, ForgetPasswordActivity.class);
			startActivityForResult(intent, 200);
		} else if (v.getId() == R.id.btn_login) {
			netlogin();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both child screens return the same extra keys, so one branch handles either. data is
		// read only on RESULT_OK, the only result those screens set with an intent.
		if ((requestCode == 100 || requestCode == 200) && resultCode == RESULT_OK) {
			String phone = data.getStringExtra("phone");
			String password = data.getStringExtra("password");
			txt_name.setText(phone);
			txt_password.setText(password);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	EditText txt_name;
	EditText txt_password;
	/**
	 * Listeners and fields are wired here rather than in onCreate. netlogin and onActivityResult
	 * read the txt_name and txt_password set here.
	 */
	@Override
	public void bindView() {
		super.bindView();
		findViewById(R.id.txt_register).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.txt_forget).setOnClickListener(this);
		txt_name = findView(R.id.txt_name);
		txt_password = findView(R.id.txt_password);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_login);
		setTitles(R.string.ch_login);
	}

	/**
	 * Validation stops at the first failing check, so each tap shows at most one toast and sends
	 * no request.
	 */
	private void netlogin() {
		final String username = txt_name.getText().toString();
		final String password = txt_password.getText().toString();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(getBaseContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!HUtils.checkPhone(username)) {
			Toast.makeText(getBaseContext(), "请输入正确手机号码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getBaseContext(), "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			GetReisterappParam param = GetReisterappParam.build(username, password);
			XMLRequest request = new XMLRequest.Builder<GetreistermynjBean>()//
					.param(param)//
					.clazz(GetreistermynjBean.class)//
					.callback(new UICallBack<GetreistermynjBean>(this) {
						@Override
						public void uiSucess(GetreistermynjBean response) {
							// The credentials and user data are saved before the main screen
							// starts.
							HPrefenceHelp.saveNameAndPwd(getBaseContext(), username, password);
							HPrefenceHelp.saveUserData(getBaseContext(), response);
							Intent intent = new Intent(LoginActivity.this, CHMainActivity.class);
							// CLEAR_TASK combined with NEW_TASK removes this login screen and
							// everything beneath it, so pressing back on the main screen does not
							// return here.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}
					})//
					.build();
			addRequest(request);
		}
	}

}
