/*
 * Shows the stored user's name and mobile number, with links to the profile-edit and
 * password-change screens. The title-bar button logs out by blanking the value saved through
 * saveRegpatId and restarting the task at the login screen.
 */
package com.nj.childhospital.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.UserData;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.login.LoginActivity;

public class PersonCenterActivity extends CHBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_personcenter);
		setTitles("个人中心");
		setRightView("退出", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stores an empty value through saveRegpatId before leaving for the login screen.
				HPrefenceHelp.saveRegpatId(getBaseContext(), "");
				Intent intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
				// CLEAR_TASK with NEW_TASK removes this and every other activity in the task, so
				// this screen does not need to call finish itself.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);

			}
		});

		UserData userData = HPrefenceHelp.getUserData(getBaseContext());
		TextView txt_name = findView(R.id.txt_name);
		TextView txt_phone = findView(R.id.txt_phone);
		// When no user data is stored, both fields keep the text from the layout.
		if (userData != null) {
			txt_name.setText(userData.PAT_NAME);
			txt_phone.setText(userData.MOBILE_NO);
		}
		findView(R.id.layout_changeinfo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), UpdatePersonActivity.class);
				startActivity(intent);
			}
		});
		findView(R.id.layout_changepassword).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), ChangePassWordActivity.class);
				startActivity(intent);
			}
		});
	}
}
