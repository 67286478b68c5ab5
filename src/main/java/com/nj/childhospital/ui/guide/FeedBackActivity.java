/*
 * Collects a phone number and feedback text, checks them, and sends them as one XML request; on
 * success it shows a thank-you toast. onCreate wires the submit button to netSubmit and pre-fills
 * the phone field from the stored user data when there is any. netSubmit reads both fields at the
 * moment of the click, so whatever the user typed over the pre-filled number is what gets sent.
 */
package com.nj.childhospital.ui.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.GetFBParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.model.UserData;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;

/**
 * 意见反馈
 * 
 */
public class FeedBackActivity extends CHBaseActivity {

	/**
	 * Phone input. onCreate may pre-fill it with the stored user's MOBILE_NO.
	 */
	EditText edit_phone;
	EditText edit_txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ch_feedback);
		setTitles("意见反馈");
		setRightHome();
		edit_phone = findView(R.id.edit_phone);
		edit_txt = findView(R.id.edit_txt);
		findView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				netSubmit();
			}
		});
		// With no stored user the method returns early and leaves the phone field blank. The
		// submit listener is already attached by then, so submitting still works.
		UserData userData = HPrefenceHelp.getUserData(getBaseContext());
		if (userData == null)
			return;
		if (!TextUtils.isEmpty(userData.MOBILE_NO)) {
			edit_phone.setText(userData.MOBILE_NO);
		}

	}

	/**
	 * 提交反馈
	 */
	private void netSubmit() {
		// The checks run in a fixed order: empty phone, then a malformed phone per
		// HUtils.checkPhone, then empty text. Only the first failing check shows its toast, and no
		// request is sent.
		String phone = edit_phone.getText().toString();
		String text = edit_txt.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getBaseContext(), "请输入电话号码", Toast.LENGTH_SHORT)
					.show();
		} else if (!HUtils.checkPhone(phone)) {
			Toast.makeText(getBaseContext(), "请输入正确电话号码",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(text)) {
			Toast.makeText(getBaseContext(), "请输入反馈内容", Toast.LENGTH_SHORT)
					.show();
		} else {
			// 可以提交数据
			GetFBParam param = GetFBParam.build(getBaseContext(), phone, text);
			// The request goes out through addRequest. The UICallBack bound to this activity gets
			// the parsed ComonBaseBean, and only the success path is handled here.
			XMLRequest<ComonBaseBean> request = new XMLRequest.Builder<ComonBaseBean>()
					.param(param)
					.clazz(ComonBaseBean.class)
					.callback(new UICallBack<ComonBaseBean>(this) {

						@Override
						public void uiSucess(ComonBaseBean response) {
							// Hides the keyboard for whichever view has focus before confirming.
							// Both inputs keep their text.
							HUtils.hideSoftKeyboard(getBaseContext(),
									getCurrentFocus());
							Toast.makeText(getBaseContext(), "提交成功，感谢您的反馈意见！",
									Toast.LENGTH_SHORT).show();
						}
					}).build();
			addRequest(request);
		}
	}
}
