/*
 * Serves as the guide-service menu: onCreate makes this activity the click listener for eleven
 * cells, and onClick dispatches on the view id. Cells that only open another screen set cls, plus
 * an extra for the department search, and fall through to a single startActivity at the end. Cells
 * that need data first call a helper and return early. Those helpers read the current Hospital
 * from preferences to open in-hospital navigation, an external map page or a dial dialog. One of
 * them fetches a disclaimer URL from the server and then opens it in CHWebActivity.
 */
package com.nj.childhospital.ui.guide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetDisclaimerBean;
import com.nj.childhospital.bean.GetDisclaimerParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HLog;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.CHWebActivity;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.ui.order.OrderType;

/**
 * 导医服务
 * 
 */
public class GuideMainActivtiy extends CHBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_guide_main);
		setTitles(R.string.ch_daoyifuwu);
		findView(R.id.v_cell_yyjj).setOnClickListener(this);
		findView(R.id.v_cell_yndh).setOnClickListener(this);
		findView(R.id.v_cell_ywdh).setOnClickListener(this);
		findView(R.id.v_cell_ssks).setOnClickListener(this);
		findView(R.id.v_cell_ssys).setOnClickListener(this);
		findView(R.id.v_cell_ybzc).setOnClickListener(this);
		findView(R.id.v_cell_wjgs).setOnClickListener(this);
		findView(R.id.v_cell_lxyy).setOnClickListener(this);
		findView(R.id.v_cell_cjwt).setOnClickListener(this);
		findView(R.id.v_cell_yjfk).setOnClickListener(this);
		findView(R.id.v_cell_mzsm).setOnClickListener(this);

	}

	/**
	 * 跳转到导航
	 */
	private void goToHospitalNavi() {
		// The intent is built first but only started when a hospital is stored and its
		// HOS_NAVIGATION is non-empty. With no stored hospital nothing happens and no toast is
		// shown.
		Intent intent = new Intent(this, CHWebActivity.class);
		Hospital curhos = HPrefenceHelp.getCurHospital(getBaseContext());
		if (curhos != null) {
			String url = curhos.HOS_NAVIGATION;
			if (TextUtils.isEmpty(url)) {
				Toast.makeText(getBaseContext(), "没有院内导航数据",
						Toast.LENGTH_SHORT).show();
			} else {
				intent.putExtra("url", url);
				intent.putExtra("title", "院内导航");
				startActivity(intent);
			}
		}

	}

	/**
	 * 跳转到地图导航
	 */
	private void goToNavi() {
		Hospital curhos = HPrefenceHelp.getCurHospital(getBaseContext());
		if (curhos != null) {
			if (TextUtils.isEmpty(curhos.HOS_GGCD)) {
				Toast.makeText(getBaseContext(), "没有医院位置数据",
						Toast.LENGTH_SHORT).show();
			} else {
				// The template takes three %s values in order: HOS_GGCD as the location, then the
				// name, then the address. HOS_GGCD goes in as is, while the name and address pass
				// through Uri.encode so spaces and non-ASCII text survive in the query. For
				// example, a space in the name is sent as %20.
				String url = "http://api.map.baidu.com/marker?location=%s&title=%s&content= %s&output=html";
				url = String.format(url, curhos.HOS_GGCD, Uri.encode(curhos.HOS_NAME),
						Uri.encode(curhos.HOS_ADDRES));
				HLog.d("test", url);
				Uri uri = Uri.parse(url);
				// ACTION_VIEW hands the URL to whichever app resolves it, not to CHWebActivity.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent); // 启动调用
			}
		} else {
			Toast.makeText(getBaseContext(), "没有医院数据", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 跳转到拨号医院
	 */
	private void goToDialHospital() {
		// Final so the dialog's click listener can read it later.
		final Hospital hospital = HPrefenceHelp
				.getCurHospital(getBaseContext());
		if (hospital != null) {
			// The item order fixes the mapping used in the listener: index 0 dials HOS_TEL and any
			// other index dials HOS_TEL_ZX. With no stored hospital no dialog appears.
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle("拨打电话")
					.setItems(
							new String[] { "总机：" + hospital.HOS_TEL,
									"咨询：" + hospital.HOS_TEL_ZX },
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String tel = which == 0 ? hospital.HOS_TEL
											: hospital.HOS_TEL_ZX;
									HUtils.startDial(GuideMainActivtiy.this,
											tel);

								}
							});
			builder.show();

		}

	}

	/**
	 * 获取免责声明
	 */
	private void goToGetDisclaimer() {
		// The disclaimer URL isn't stored locally. Each tap sends a request, and CHWebActivity
		// opens only when the UICallBack reports success.
		GetDisclaimerParam param = GetDisclaimerParam
				.build(getBaseContext());
		XMLRequest<GetDisclaimerBean> request = new XMLRequest.Builder<GetDisclaimerBean>()
				.param(param).clazz(GetDisclaimerBean.class)
				.callback(new UICallBack<GetDisclaimerBean>(this) {

					@Override
					public void uiSucess(GetDisclaimerBean response) {
						String url = response.root.body.URL;
						Intent intent = new Intent(GuideMainActivtiy.this,
								CHWebActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", "免责声明");
						startActivity(intent);

					}
				}).build();
		addRequest(request);
	}

	@Override
	public void onClick(View v) {
		// One intent is shared by all branches, so the department-search branch can attach its
		// extra before setClass is called.
		Intent intent = new Intent();
		Class<?> cls = null;
		if (v.getId() == R.id.v_cell_yyjj) {// 医院简介
			cls = HosptialIntroActivity.class;

		} else if (v.getId() == R.id.v_cell_yndh) {// 院内导航
			goToHospitalNavi();
			return;
		} else if (v.getId() == R.id.v_cell_ywdh) {// 院外导航
			goToNavi();
			return;
		} else if (v.getId() == R.id.v_cell_ssks) {// 搜索科室
			cls = DepartMentsListActivity.class;
			// The only branch that adds an extra: it passes OrderType.SearchDept as 'type' to
			// DepartMentsListActivity.
			intent.putExtra("type", OrderType.SearchDept);
		} else if (v.getId() == R.id.v_cell_ssys) {// 搜索医生
			cls = SearchDocterActivity.class;
		} else if (v.getId() == R.id.v_cell_ybzc) {// 医保政策
			cls = HeathPolicyActivity.class;
		} else if (v.getId() == R.id.v_cell_wjgs) {// 医疗服务列表
			cls = GoodsCateActivity.class;
		} else if (v.getId() == R.id.v_cell_lxyy) {// 联系医院
			goToDialHospital();
			return;
		} else if (v.getId() == R.id.v_cell_cjwt) {// 常见问题
			cls = QuestionHelpActivity.class;
		} else if (v.getId() == R.id.v_cell_yjfk) {// 意见反馈
			cls = FeedBackActivity.class;
		} else if (v.getId() == R.id.v_cell_mzsm) {// 免责声明
			goToGetDisclaimer();
			return;
		}

		// An id that matches no branch leaves cls null, so nothing starts.
		if (cls != null) {
			intent.setClass(this, cls);
			startActivity(intent);
		}

	}
}
