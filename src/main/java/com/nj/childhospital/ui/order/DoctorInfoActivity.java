/*
 * Shows one doctor's details from the HosDoctor parcelable in the "doc" extra. The photo loads
 * through Universal Image Loader with white placeholders. Name and title are shown as given;
 * skills and introduction fall back to "暂无" (none yet) when empty.
 */
package com.nj.childhospital.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.common.ImageLoaderFactory;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 医生介绍
 */
public class DoctorInfoActivity extends CHBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_doctor_info);
		setTitles("医生介绍");
		setRightHome();
		// The extra must be present; a null doctor throws at the first field access.
		HosDoctor doctor = getIntent().getParcelableExtra("doc");

		ImageView image_icon = findView(R.id.image_icon);
		TextView txt_name = findView(R.id.txt_name);
		TextView txt_pro = findView(R.id.txt_pro);
		TextView txt_skilled = findView(R.id.txt_skilled);
		TextView txt_intro = findView(R.id.txt_intro);

		// The image loads asynchronously; an empty URL or a failed load shows white.
		ImageLoader.getInstance().displayImage(doctor.IMAGE_URL, image_icon,
				ImageLoaderFactory.getDocWhitedisplayImageOptions());
		txt_name.setText(doctor.DOC_NAME);
		txt_pro.setText(doctor.PRO_TITLE);
		// The labels are prefixed here and empty values are replaced via orNone.
		txt_skilled.setText("擅长：" + orNone(doctor.DOC_SKILLED));
		txt_intro.setText("简介：" + orNone(doctor.DOC_INTRO));
	}

	/**
	 * Returns "暂无" for null or empty input, otherwise the input itself.
	 */
	private String orNone(String s) {
		return TextUtils.isEmpty(s) ? "暂无" : s;
	}
}
