/*
 * Shows one doctor's schedules for booking and the time periods of the selected schedule. On
 * create it requests the doctor's schedules, with the type chosen from the order type, and takes
 * the first schedule returned. That schedule's periods then load into a pull-to-refresh list. The
 * chosen schedule is kept in cursch: the date dialog replaces it, and the period request and both
 * navigation methods read it. Tapping a period, or the wait button when the schedule allows
 * waiting, opens the order detail screen with a bundle of department, doctor, schedule and fee
 * values. Periods can only load after netSch has set cursch; until then a refresh just ends.
 */
package com.nj.childhospital.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetSchDocBean;
import com.nj.childhospital.bean.GetSchDocParam;
import com.nj.childhospital.bean.GetSchPeriodBean;
import com.nj.childhospital.bean.GetSchPeriodParam;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.common.ImageLoaderFactory;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PullListVeiwContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;

/**
 * 预约挂号之按医生细查询后的界面
 * 
 */
public class SCHDoctorOrderAcivity extends CHBaseActivity {

	/**
	 * Set only by initNetSchPeriod. It stays null until netSch gets a non-empty schedule list, and
	 * netSchPeroid skips its request while it is null.
	 */
	GetSchDocBean.Sch cursch;
	OrderType orderType;
	HosDoctor doctor;

	ImageView image_icon;
	TextView txt_name;
	TextView txt_pro;
	TextView txt_info;
	CellLeftRightView cell_date;
	PullListVeiwContainer pullListVeiwContainer;
	SchPeriodItemAdapter mAdapter;
	Button btn_wait;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_order_doctor_sch);
		orderType = (OrderType) getIntent().getSerializableExtra("type");
		doctor = getIntent().getParcelableExtra("doc");
		setTitles("专家详情");
		setRightHome();

		// This only queues the request. Its callback uses cell_date, txt_pro, btn_wait and the
		// list assigned below, so it relies on the response arriving after onCreate has returned.
		netSch();

		image_icon = findView(R.id.image_icon);
		txt_name = findView(R.id.txt_name);
		txt_pro = findView(R.id.txt_pro);
		txt_info = findView(R.id.txt_info);
		cell_date = findView(R.id.cell_date);
		btn_wait = findView(R.id.btn_wait);
		btn_wait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToOrderWaitDetail();
			}
		});

		ImageLoader.getInstance().displayImage(doctor.IMAGE_URL, image_icon,
				ImageLoaderFactory.getDocWhitedisplayImageOptions());

		txt_name.setText(doctor.DOC_NAME);

		txt_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						DoctorInfoActivity.class);
				intent.putExtra("doc", doctor);
				startActivity(intent);
			}
		});

		pullListVeiwContainer = findView(R.id.pullcontainer);
		mAdapter = new SchPeriodItemAdapter(getBaseContext());
		pullListVeiwContainer.getListView().setAdapter(mAdapter);
		pullListVeiwContainer.setStartMode();
		// pageNo is ignored, so every refresh reloads the whole period list for cursch.
		pullListVeiwContainer
				.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {

					@Override
					public void getCurrentPageData(int pageNo) {
						netSchPeroid();
					}
				});

		pullListVeiwContainer.setListDividerStyle();

		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only enabled rows reach this listener, and the adapter disables periods
						// with no remaining count.
						GetSchPeriodBean.Period period = (GetSchPeriodBean.Period) parent
								.getAdapter().getItem(position);
						goToOrderDetail(period);
					}
				});
	}

	/**
	 * Opens the order detail screen with the order type and an "order" bundle. The bundle holds
	 * the doctor's department fields, the current schedule's date, time and type, and the chosen
	 * period start.
	 */
	private void goToOrderDetail(GetSchPeriodBean.Period period) {
		Intent intent = new Intent(getBaseContext(),
				OrderDetailAcivity.class);
		intent.putExtra("type", orderType);
		Bundle bundle = new Bundle();
		bundle.putString("DEPT_NAME", doctor.DEPT_NAME);
		bundle.putString("DEPT_CODE", doctor.DEPT_CODE);
		bundle.putString("DOC_NO", doctor.DOC_NO);
		bundle.putString("DOC_NAME", doctor.DOC_NAME);
		bundle.putString("SCH_DATE", cursch.SCH_DATE);
		bundle.putString("SCH_TIME", cursch.SCH_TIME);
		bundle.putString("SCH_TYPE", cursch.SCH_TYPE);
		bundle.putString("PERIOD_START", period.PERIOD_START);
		// FEE is the exact decimal sum of the registration and treatment fee strings, so "5.00"
		// plus "10.5" gives "15.50". A non-numeric fee string makes the BigDecimal constructor
		// throw NumberFormatException.
		BigDecimal gh = new BigDecimal(cursch.GH_FEE);
		BigDecimal zl = new BigDecimal(cursch.ZL_FEE);
		bundle.putString("FEE", (gh.add(zl)).toString());
		intent.putExtra("order", bundle);
		startActivity(intent);
	}

	/**
	 * Builds the same bundle as goToOrderDetail, but without PERIOD_START because no period is
	 * chosen. It also adds the extra "wait" = true so the detail screen treats the order as a
	 * waiting request.
	 */
	private void goToOrderWaitDetail() {
		Intent intent = new Intent(getBaseContext(),
				OrderDetailAcivity.class);
		intent.putExtra("type", orderType);
		intent.putExtra("wait", true);
		Bundle bundle = new Bundle();
		bundle.putString("DEPT_NAME", doctor.DEPT_NAME);
		bundle.putString("DEPT_CODE", doctor.DEPT_CODE);
		bundle.putString("DOC_NO", doctor.DOC_NO);
		bundle.putString("DOC_NAME", doctor.DOC_NAME);
		bundle.putString("SCH_DATE", cursch.SCH_DATE);
		bundle.putString("SCH_TIME", cursch.SCH_TIME);
		bundle.putString("SCH_TYPE", cursch.SCH_TYPE);
		BigDecimal gh = new BigDecimal(cursch.GH_FEE);
		BigDecimal zl = new BigDecimal(cursch.ZL_FEE);
		bundle.putString("FEE", (gh.add(zl)).toString());
		intent.putExtra("order", bundle);
		startActivity(intent);
	}

	private void netSch() {

		if (doctor != null) {

			String SCH_TYPE;
			// The schedule type code is "01" for expert orders and "02" for any other order type.
			if (orderType == OrderType.OredeExpert) {
				SCH_TYPE = "01";
			} else
				SCH_TYPE = "02";

			GetSchDocParam param = GetSchDocParam.build(doctor.HOS_ID,
					doctor.DEPT_CODE, doctor.DOC_NO, SCH_TYPE);
			XMLRequest request = new XMLRequest.Builder<GetSchDocBean>()
					.param(param)
					.clazz(GetSchDocBean.class)
					.callback(new UICallBack<GetSchDocBean>(this) {

						@Override
						public void uiSucess(GetSchDocBean response) {
							// With an empty list, cursch stays null and the date cell gets no
							// listener, so the period list stays empty.
							if (response.root.body.list.size() > 0) {
								addSchDialogListener(response);
								GetSchDocBean.Sch sch = response.root.body.list
										.get(0);
								initNetSchPeriod(sch);
							}
						}

						@Override
						public void uiError(String error) {
							// On failure the old periods are dropped, so the empty view with the
							// error is all that shows.
							mAdapter.getDatas().clear();
							mAdapter.notifyDataSetChanged();
							pullListVeiwContainer.showEmpty(error);
						}

						@Override
						public void uiFinish() {
							pullListVeiwContainer.onRefreshComplete();
						}
					}).build();
			addRequest(request);
		}
	}

	/**
	 * The listener captures this response, so the dialog offers the schedules from the latest
	 * netSch result.
	 */
	private void addSchDialogListener(final GetSchDocBean response) {

		cell_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayAdapter<GetSchDocBean.Sch> adapter = new ArrayAdapter<GetSchDocBean.Sch>(
						getBaseContext(),
						android.R.layout.simple_list_item_single_choice,
						response.root.body.list);
				new AlertDialog.Builder(SCHDoctorOrderAcivity.this)
						.setSingleChoiceItems(adapter, response.root.body.list.indexOf(cursch),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										GetSchDocBean.Sch sch = response.root.body.list
												.get(which);
										initNetSchPeriod(sch);
										dialog.dismiss();
									}
								}).create().show();
			}
		});
	}

	/**
	 * cursch is assigned before manualRefresh because the refresh runs netSchPeroid, which reads
	 * cursch. The wait button shows only when CAN_WAIT is exactly "1".
	 */
	private void initNetSchPeriod(GetSchDocBean.Sch sch) {
		cursch = sch;
		cell_date.setValue(sch.SCH_DATE + "  " + sch.SCH_TIME);
		txt_pro.setText(sch.PRO_TITLE);
		pullListVeiwContainer.manualRefresh();
		if ("1".equals(sch.CAN_WAIT)) {
			btn_wait.setVisibility(View.VISIBLE);
		} else {
			btn_wait.setVisibility(View.GONE);
		}
	}

	private void netSchPeroid() {
		if (doctor != null) {

			// This can happen on the first refresh from the list or on a user pull before any
			// schedule has arrived. The spinner is simply stopped.
			if (cursch == null) {
				pullListVeiwContainer.onRefreshComplete();
			} else {
				GetSchPeriodParam param = GetSchPeriodParam.build(
						doctor.HOS_ID, doctor.DEPT_CODE, doctor.DOC_NO,
						cursch.SCH_DATE, cursch.SCH_TIME);
				XMLRequest request = new XMLRequest.Builder<GetSchPeriodBean>()
						.param(param).clazz(GetSchPeriodBean.class)
						.callback(new UICallBack<GetSchPeriodBean>(this) {

							@Override
							public void uiSucess(GetSchPeriodBean response) {
								// Giving the adapter cursch makes every row show that schedule's
								// combined fee.
								mAdapter.setDocSch(cursch);
								mAdapter.getDatas().clear();
								mAdapter.getDatas().addAll(
										response.root.body.list);
								mAdapter.notifyDataSetChanged();
							}

							@Override
							public void uiError(String error) {
								mAdapter.getDatas().clear();
								mAdapter.notifyDataSetChanged();
								pullListVeiwContainer.showEmpty(error);
							}

							@Override
							public void uiFinish() {
								pullListVeiwContainer.onRefreshComplete();
							}
						}.hide()).build();
				addRequest(request);
			}
		}
	}

}
