/*
 * Shows the current hospital's image, name, address, site URL and introduction, all taken from the
 * stored Hospital record, without a network request of its own.
 */
package com.nj.childhospital.ui.guide;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.ImageLoaderFactory;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 医院简介
 * 
 */
public class HosptialIntroActivity extends CHBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_hosptialintro);
		setTitles("医院简介");
		setRightHome();
		Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
		// With no stored hospital the layout stays as inflated and nothing is filled in.
		if (hospital != null) {

			ImageView image_icon = findView(R.id.image_icon);
			// The shared ImageLoader fetches the image asynchronously with the app's default
			// display options, so the text fields below are set without waiting for it.
			ImageLoader.getInstance()
					.displayImage(hospital.HOS_IMAGE_URL, image_icon,
							ImageLoaderFactory.getDefaultdisplayImageOptions());

			TextView txt_name = findView(R.id.txt_name);
			txt_name.setText(hospital.HOS_NAME);
			TextView txt_address = findView(R.id.txt_address);
			txt_address.setText(hospital.HOS_ADDRES);
			TextView txt_url = findView(R.id.txt_url);
			txt_url.setText(hospital.HOS_URL);
			TextView txt_intro = findView(R.id.txt_intro);
			txt_intro.setText(hospital.HOS_INTRO);
		}
	}
}
