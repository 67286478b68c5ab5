/*
 * Resets a patient password. The user enters a phone number, an ID card number, a new password and
 * an SMS code, and the screen sends them together as one request. The CountDownButton asks for the
 * SMS code for the typed phone and holds the captcha id that the reset request sends along with
 * the code. On success the activity returns the phone and new password to its caller and closes.
 */
package com.nj.childhospital.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.PatPwdForgetParam;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CountDownButton;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends CHBaseActivity {

	/**
	 * These input fields are bound in onCreate. txt_password is masked or shown according to the
	 * state of icon_eye.
	 */
	EditText txt_phone;
	EditText txt_card;
	EditText txt_password;
	ToggleButton icon_eye;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_forget_password);
		setTitles(R.string.ch_forget_pwd);
		txt_phone = findView(R.id.txt_phone);
		txt_card = findView(R.id.txt_card);
		txt_password = findView(R.id.txt_password);
		icon_eye = findView(R.id.icon_eye);
		// Checked shows the password as plain text and unchecked masks it again. The change
		// applies to text already typed, not only to new input.
		icon_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					txt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 设置密码可见
				else
					txt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置密码不可见
			}
		});
		findView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				netData();
			}
		});
		// The SMS button checks the phone the same way netData does before it asks for a code, so
		// an empty or malformed number never reaches netCode.
		btn_sms = findView(R.id.btn_sms);
		btn_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = txt_phone.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(getBaseContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (!HUtils.checkPhone(phone)) {
					Toast.makeText(getBaseContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
				} else
					btn_sms.netCode(txt_phone.getText().toString(), ForgetPasswordActivity.this);
			}
		});
		txt_sms = findView(R.id.txt_sms);
	}

	/**
	 * These are declared after onCreate but assigned inside it. netData reads both, so it relies
	 * on onCreate having run first.
	 */
	CountDownButton btn_sms;
	EditText txt_sms;

	/**
	 * Checks the fields in a fixed order and shows a toast only for the first failure. For
	 * example, an empty phone hides a missing card or code. The request is queued through
	 * addRequest only when every check passes.
	 */
	private void netData() {
		final String phone = txt_phone.getText().toString();
		final String card = txt_card.getText().toString();
		final String password = txt_password.getText().toString();
		String code = txt_sms.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getBaseContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!HUtils.checkPhone(phone)) {
			Toast.makeText(getBaseContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(card)) {
			Toast.makeText(getBaseContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getBaseContext(), "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(getBaseContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
		} else {
			// The captcha id held by btn_sms is sent together with the typed code.
			PatPwdForgetParam param = PatPwdForgetParam.build(phone, card, password, btn_sms.getCAPTCHA_ID(), code);
			XMLRequest request = new XMLRequest.Builder<ComonBaseBean>()//
					.param(param)//
					.clazz(ComonBaseBean.class)//
					.callback(new UICallBack<ComonBaseBean>(this) {
						@Override
						public void uiSucess(ComonBaseBean response) {
							// phone and password are final so this callback can capture them.
							// LoginActivity reads these same extra keys to prefill its login form.
							Intent intent = new Intent();
							intent.putExtra("phone", phone);
							intent.putExtra("password", password);
							setResult(RESULT_OK, intent);
							finish();
						}
					})//
					.build();
			addRequest(request);
		}
	}
}
