/*
 * Shows one department's schedule for booking: address, intro, a date/time cell and a list of time
 * periods. bindView reads the "type" and "dept" extras. netSch loads the department's schedule
 * entries, and the first entry goes to initNetSchPeriod, which stores it as cursch and refreshes
 * the list. Each refresh runs netSchPeroid, which loads that entry's periods. Choosing another
 * entry in the date dialog repeats that path. A period row or the wait button opens
 * OrderDetailAcivity with a Bundle built from hosDept, cursch and the summed fees.
 */
package com.nj.childhospital.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetSchDeptBean;
import com.nj.childhospital.bean.GetSchDeptParam;
import com.nj.childhospital.bean.GetSchPeriodBean;
import com.nj.childhospital.bean.GetSchPeriodParam;
import com.nj.childhospital.bean.HosDept;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.ExpandableTextView;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.math.BigDecimal;

/**
 * 预约一级科室
 */

public class SCHDeptOrderAcivity extends CHBaseActivity {
	HosDept hosDept;
	OrderType orderType;

	TextView txt_address;
	ExpandableTextView expandingTextView;
	TextView expandTextToogle;
	CellLeftRightView cell_date;
	SchPeriodItemAdapter mAdapter;
	PullListVeiwContainer pullListVeiwContainer;
	/**
	 * The schedule entry now shown. It stays null until netSch returns at least one entry, and
	 * both navigation methods read its fields.
	 */
	GetSchDeptBean.Sch cursch;
	Button btn_wait;

	@Override
	public void bindView() {
		super.bindView();
		orderType = (OrderType) getIntent().getSerializableExtra("type");
		hosDept = getIntent().getParcelableExtra("dept");

		txt_address = findView(R.id.txt_address);
		txt_address
				.setText(TextUtils.isEmpty(hosDept.DEPT_ADDRESS) ? "暂无"
						: hosDept.DEPT_ADDRESS);

		expandTextToogle = findView(R.id.expand_text_toogle);
		expandingTextView = findView(R.id.expandingTextView);
		expandingTextView
				.setText(TextUtils.isEmpty(hosDept.DEPT_INTRO) ? "暂无"
						: hosDept.DEPT_INTRO);
		// The toggle arrow and click handling are set up only for intros longer than 50
		// characters. A 60-character intro can expand; a 30-character intro, or the short fallback
		// text, shows only the label drawable.
		if (expandingTextView.getText().toString().length() > 50) {
			expandTextToogle.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ch_ic_arrow_down, 0, 0, 0);
			expandingTextView
					.setListener(new ExpandableTextView.Listener() {
						@Override
						public void expandableChanged(boolean isExptandable) {
						}

						@Override
						public void expandedChanged(boolean isExpanded) {
							// Once the intro has expanded, the right-hand drawable becomes the up
							// arrow; once it has collapsed, it becomes the down arrow.
							if (isExpanded) {
								expandTextToogle
										.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.ch_mark_label_common,
												0, R.drawable.ch_ic_arrow_up,
												0);
							} else {
								expandTextToogle
										.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.ch_mark_label_common,
												0, R.drawable.ch_ic_arrow_down,
												0);
							}
						}
					});
			findView(R.id.expand_text_toogle).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							expandingTextView.toggleExpansion();
						}
					});
		} else {
			expandTextToogle.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ch_mark_label_common, 0, 0, 0);
		}

		// The date cell gets its click listener only later, in addSchDialogListener, after
		// schedules arrive.
		cell_date = findView(R.id.cell_date);
		btn_wait = findView(R.id.btn_wait);
		// Visibility of this button is decided per schedule entry in initNetSchPeriod.
		btn_wait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToOrderWaitDetail();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_order_department);
		if (hosDept != null) {
			setTitles(hosDept.DEPT_NAME);
		}
		setRightHome();
		netSch();

		pullListVeiwContainer = findView(R.id.pullcontainer);
		mAdapter = new SchPeriodItemAdapter(getBaseContext());
		pullListVeiwContainer.getListView().setAdapter(mAdapter);
		// Refreshes started by initNetSchPeriod come back here and call netSchPeroid for the
		// current cursch.
		pullListVeiwContainer.setStartMode();
		pullListVeiwContainer
				.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
					@Override
					public void getCurrentPageData(int index) {
						netSchPeroid();
					}
				});
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						GetSchPeriodBean.Period period = (GetSchPeriodBean.Period) parent.getAdapter().getItem(
								position);
						goToOrderDetail(period);
					}
				});
	}

	/**
	 * Packs the department, the current schedule and the chosen period into the "order" Bundle.
	 * FEE is GH_FEE plus ZL_FEE computed with BigDecimal, so decimal strings add exactly: "1.5"
	 * and "10.00" give "11.50". A null fee string throws NullPointerException, and a non-numeric
	 * one throws NumberFormatException.
	 */
	private void goToOrderDetail(GetSchPeriodBean.Period period) {
		Intent intent = new Intent(getBaseContext(), OrderDetailAcivity.class);
		intent.putExtra("type", orderType);
		Bundle bundle = new Bundle();
		bundle.putString("DEPT_NAME", hosDept.DEPT_NAME);
		bundle.putString("DEPT_CODE", hosDept.DEPT_CODE);
		bundle.putString("SCH_DATE", cursch.SCH_DATE);
		bundle.putString("SCH_TIME", cursch.SCH_TIME);
		bundle.putString("SCH_TYPE", cursch.SCH_TYPE);
		bundle.putString("PERIOD_START", period.PERIOD_START);
		BigDecimal gh = new BigDecimal(cursch.GH_FEE);
		BigDecimal zl = new BigDecimal(cursch.ZL_FEE);
		bundle.putString("FEE", gh.add(zl).toString());

		intent.putExtra("order", bundle);
		startActivity(intent);

	}

	/**
	 * Same Bundle as goToOrderDetail minus PERIOD_START, with an extra "wait" flag set to true.
	 */
	private void goToOrderWaitDetail() {
		Intent intent = new Intent(getBaseContext(), OrderDetailAcivity.class);
		intent.putExtra("type", orderType);
		intent.putExtra("wait", true);
		Bundle bundle = new Bundle();
		bundle.putString("DEPT_NAME", hosDept.DEPT_NAME);
		bundle.putString("DEPT_CODE", hosDept.DEPT_CODE);
		bundle.putString("SCH_DATE", cursch.SCH_DATE);
		bundle.putString("SCH_TIME", cursch.SCH_TIME);
		bundle.putString("SCH_TYPE", cursch.SCH_TYPE);
		BigDecimal gh = new BigDecimal(cursch.GH_FEE);
		BigDecimal zl = new BigDecimal(cursch.ZL_FEE);
		bundle.putString("FEE", gh.add(zl).toString());
		intent.putExtra("order", bundle);
		startActivity(intent);
	}

	/**
	 * OrderDept requests schedule type "01"; every other OrderType, including OredeExpert,
	 * requests "02".
	 */
	private void netSch() {
		if (hosDept == null)
			return;
		String SCH_TYPE;
		if (orderType == OrderType.OrderDept) {
			SCH_TYPE = "01";
		} else {
			SCH_TYPE = "02";
		}
		GetSchDeptParam param = GetSchDeptParam.build(hosDept.HOS_ID,
				hosDept.DEPT_CODE, SCH_TYPE);
		XMLRequest request = new XMLRequest.Builder<GetSchDeptBean>()
				.param(param)
				.clazz(GetSchDeptBean.class)
				.callback(
						new UICallBack<GetSchDeptBean>(this) {

							@Override
							public void uiSucess(GetSchDeptBean response) {
								// With an empty list nothing changes: cursch stays null, the date
								// cell gets no listener and no period refresh is started.
								if (response.root.body.list.size() > 0) {
									addSchDialogListener(response);
									final GetSchDeptBean.Sch sch = response.root.body.list
											.get(0);
									initNetSchPeriod(sch);
								}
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
						}).build();
		addRequest(request);
	}

	/**
	 * The dialog is rebuilt on each click from the same response list. indexOf(cursch) marks the
	 * current entry as checked; if the entry is absent it gives -1, and no item is checked.
	 */
	private void addSchDialogListener(final GetSchDeptBean response) {
		cell_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayAdapter<GetSchDeptBean.Sch> adapter = new ArrayAdapter<GetSchDeptBean.Sch>(
						getBaseContext(),
						android.R.layout.simple_list_item_single_choice,
						response.root.body.list);
				new AlertDialog.Builder(SCHDeptOrderAcivity.this)
						.setSingleChoiceItems(adapter, response.root.body.list.indexOf(cursch),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										final GetSchDeptBean.Sch sch = response.root.body.list
												.get(which);
										initNetSchPeriod(sch);
										dialog.dismiss();
									}
								}).create().show();
			}
		});
	}

	/**
	 * cursch must be set before manualRefresh, because the refresh ends in netSchPeroid, which
	 * reads cursch for the date and time.
	 */
	private void initNetSchPeriod(final GetSchDeptBean.Sch sch) {
		cursch = sch;
		cell_date.setValue(sch.SCH_DATE + "  " + sch.SCH_TIME);
		pullListVeiwContainer.manualRefresh();
		// Only a CAN_WAIT of exactly "1" shows the wait button for this schedule.
		if ("1".equals(sch.CAN_WAIT)) {
			btn_wait.setVisibility(View.VISIBLE);
		} else {
			btn_wait.setVisibility(View.GONE);
		}
	}

	private void netSchPeroid() {
		if (hosDept == null)
			return;
		// Without a chosen schedule there is nothing to load, so the refresh is ended at once
		// instead of leaving the indicator running.
		if (cursch == null) {
			pullListVeiwContainer.onRefreshComplete();
			return;
		}
		GetSchPeriodParam param = GetSchPeriodParam.build(hosDept.HOS_ID,
				hosDept.DEPT_CODE, "", cursch.SCH_DATE, cursch.SCH_TIME);
		XMLRequest request = new XMLRequest.Builder<GetSchPeriodBean>()
				.param(param)
				.clazz(GetSchPeriodBean.class)
				.callback(
						new UICallBack<GetSchPeriodBean>(this) {

							@Override
							public void uiSucess(GetSchPeriodBean response) {
								// Each success replaces the whole period list, with no paging, and
								// gives the adapter the schedule those periods belong to.
								mAdapter.setDeptSch(cursch);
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
