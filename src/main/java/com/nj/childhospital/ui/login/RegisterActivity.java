/*
 * Registers a new patient account from a real name, ID card number, phone, password and SMS code,
 * once the user has ticked the agreement box. The CountDownButton asks for the SMS code for the
 * typed phone and holds the captcha id that is sent with the registration. The agreement link
 * opens its text in CHWebActivity. On success the phone and password go back to the caller, which
 * prefills its login form, and the screen closes.
 */
package com.nj.childhospital.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.PatReisterAppParam;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.CHWebActivity;
import com.nj.childhospital.widget.CountDownButton;

/**
 * 注册
 * */
public class RegisterActivity extends CHBaseActivity {

	/**
	 * These fields are bound in bindView and read by netRegister.
	 */
	EditText txt_name;
	EditText txt_card;
	EditText txt_phone;
	ToggleButton icon_eye;
	EditText txt_password;
	CheckBox cb_agress;
	TextView txtAgress;

	@Override
	public void bindView() {
		super.bindView();
		txtAgress = findView(R.id.txt_agress);
		txt_name = findView(R.id.txt_name);
		txt_card = findView(R.id.txt_card);
		txt_phone = findView(R.id.txt_phone);
		icon_eye = findView(R.id.icon_eye);
		txt_password = findView(R.id.txt_password);
		cb_agress = findView(R.id.cb_agress);
		// Checked shows the password as plain text and unchecked masks it again, including text
		// already typed.
		icon_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					txt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 设置密码可见
				else
					txt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置密码不可见
			}
		});
		// Underlines the agreement text so it reads as a link.
		txtAgress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		txtAgress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the agreement page in CHWebActivity, which receives its heading and
				// address as the title and url extras.
				Intent intent = new Intent(getBaseContext(), CHWebActivity.class);
				intent.putExtra("title", "注册协议");
				intent.putExtra("url", "http://www.hospital-app.example:9001/Agreement.aspx");
				startActivity(intent);
			}
		});
		findView(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				netRegister();
			}
		});
		btn_sms = findView(R.id.btn_sms);
		// Checks the phone with the same rules as netRegister before asking for a code, so netCode
		// only receives a number that passes HUtils.checkPhone.
		btn_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = txt_phone.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(getBaseContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (!HUtils.checkPhone(phone)) {
					Toast.makeText(getBaseContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
				} else
					btn_sms.netCode(txt_phone.getText().toString(), RegisterActivity.this);
			}
		});
		txt_sms = findView(R.id.txt_sms);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_register);
		setTitles("注    册");
	}

	/**
	 * Both are assigned in bindView. btn_sms also supplies the captcha id used by netRegister.
	 */
	CountDownButton btn_sms;
	EditText txt_sms;

	/**
	 * Seven checks run in order and stop at the first failure with a toast. The agreement box is
	 * checked last, so a user who filled every field but left it unticked is told only about the
	 * agreement.
	 */
	private void netRegister() {
		final String name = txt_name.getText().toString();
		final String card = txt_card.getText().toString();
		final String phone = txt_phone.getText().toString();
		final String password = txt_password.getText().toString();
		String code = txt_sms.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(getBaseContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(card)) {
			Toast.makeText(getBaseContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getBaseContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!HUtils.checkPhone(phone)) {
			Toast.makeText(getBaseContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getBaseContext(), "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(getBaseContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (!cb_agress.isChecked()) {
			Toast.makeText(getBaseContext(), "请先阅读并同意用户注册协议", Toast.LENGTH_SHORT).show();
		} else {
			// phone is passed for two of the build arguments. The captcha id held by btn_sms is
			// sent with the typed code.
			PatReisterAppParam param = PatReisterAppParam.build(phone, name, card, phone, password, btn_sms.getCAPTCHA_ID(), code);
			XMLRequest request = new XMLRequest.Builder<ComonBaseBean>()//
					.param(param)//
					.clazz(ComonBaseBean.class)//
					.callback(new UICallBack<ComonBaseBean>(this) {
						@Override
						public void uiSucess(ComonBaseBean response) {
							// Uses the same result contract as ForgetPasswordActivity: phone and
							// password extras with RESULT_OK, which LoginActivity uses to fill its
							// fields.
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
