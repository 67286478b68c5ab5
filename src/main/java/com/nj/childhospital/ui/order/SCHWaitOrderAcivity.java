/*
 * Lists the time periods of one waiting-list registration received in the "wait" extra. All
 * schedule fields come from that registration, so no schedule request or date choice is made here.
 * The price shown on each row is the registration's summed fee, set through setFee. Tapping a
 * period opens the order detail screen with the same bundle keys as the doctor schedule screen,
 * plus WAIT_ID.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetSchPeriodBean;
import com.nj.childhospital.bean.GetSchPeriodParam;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.math.BigDecimal;

/**
 * 候补预约之选择排班时间段的界面
 * 
 */
public class SCHWaitOrderAcivity extends CHBaseActivity {

	RegisterWait register;
	OrderType orderType;
	CellLeftRightView cell_date;
	PullListVeiwContainer pullListVeiwContainer;
	SchPeriodItemAdapter mAdapter;

	@Override
	public void bindView() {
		super.bindView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_order_waitsch);
		setTitles("选择排班");
		setRightHome();
		cell_date=(CellLeftRightView)findView(R.id.cell_date);

		// register supplies every request parameter and bundle value on this screen. A null
		// register makes netSchPeroid send nothing.
		register = getIntent().getParcelableExtra("wait");
		orderType = (OrderType) getIntent().getSerializableExtra("type");
		pullListVeiwContainer = findView(R.id.pullcontainer);
		mAdapter = new SchPeriodItemAdapter(getBaseContext());
		pullListVeiwContainer.getListView().setAdapter(mAdapter);
		pullListVeiwContainer.setStartMode();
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
						GetSchPeriodBean.Period period = (GetSchPeriodBean.Period) parent
								.getAdapter().getItem(position);
						goToOrderDetail(period);
					}
				});
        // This runs last because manualRefresh calls netSchPeroid through the refresh listener,
        // which needs the adapter and the listener already in place.
        cell_date.setValue(register.SCH_DATE+"  "+register.SCH_TIME);
		pullListVeiwContainer.manualRefresh();

	}
	/**
	 * The bundle matches SCHDoctorOrderAcivity's, with WAIT_ID added so the detail screen can link
	 * the order to the waiting record.
	 */
	private void goToOrderDetail(GetSchPeriodBean.Period period) {
		Intent intent = new Intent(getBaseContext(), OrderDetailAcivity.class);
		intent.putExtra("type", orderType);
		Bundle bundle = new Bundle();
		bundle.putString("DEPT_NAME", register.DEPT_NAME);
		bundle.putString("DEPT_CODE", register.DEPT_CODE);
		bundle.putString("DOC_NO", register.DOC_NO);
		bundle.putString("DOC_NAME", register.DOC_NAME);
		bundle.putString("SCH_DATE", register.SCH_DATE);
		bundle.putString("SCH_TIME", register.SCH_TIME);
		bundle.putString("SCH_TYPE", register.SCH_TYPE);
		bundle.putString("WAIT_ID", register.WAIT_ID);
		bundle.putString("PERIOD_START", period.PERIOD_START);
		BigDecimal gh = new BigDecimal(register.GH_FEE);
		BigDecimal zl = new BigDecimal(register.ZL_FEE);
		bundle.putString("FEE", (gh.add(zl)).toString());
		intent.putExtra("order", bundle);
		startActivity(intent);

	}

	private void netSchPeroid() {
		if (register != null) {
			GetSchPeriodParam param = GetSchPeriodParam.build(register.HOS_ID,
					register.DEPT_CODE, register.DOC_NO, register.SCH_DATE,
					register.SCH_TIME);
			XMLRequest request = new XMLRequest.Builder<GetSchPeriodBean>()
					.param(param).clazz(GetSchPeriodBean.class)
					.callback(new UICallBack<GetSchPeriodBean>(this) {

						@Override
						public void uiSucess(GetSchPeriodBean response) {
							// The fee is summed once per response and passed to the adapter as a
							// string, for example "5" plus "2.50" gives "7.50". setFee takes
							// precedence over any schedule-based price in the adapter.
							BigDecimal gh = new BigDecimal(register.GH_FEE);
							BigDecimal zl = new BigDecimal(register.ZL_FEE);
							BigDecimal feesum = gh.add(zl);
							mAdapter.setFee(feesum.toString());
							mAdapter.getDatas().clear();
							mAdapter.getDatas().addAll(response.root.body.list);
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
