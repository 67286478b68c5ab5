/*
 * Builds the booking hub screen. onCreate registers it on the default EventBus, requests the two
 * count badges and the notice, and shows the wait-list entry only for the current hospital's
 * CAN_WAIT value. Each button opens a list screen: DepartMentsListActivity gets an OrderType, and
 * MyOrderListActivity gets a yy_type flag. A ValidNumEvent posted anywhere re-runs the count
 * request, so the badges refresh while this screen is alive. onDestroy undoes the registration.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetRegisterNoticeBean;
import com.nj.childhospital.bean.GetRegisterNoticeParam;
import com.nj.childhospital.bean.GetValidNumBean;
import com.nj.childhospital.bean.GetValidNumParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;

import de.greenrobot.event.EventBus;

public class OrderMainActivity extends CHBaseActivity {
	TextView txt_ordercount;
	TextView txt_registercount;
	TextView txt_guahaotip;
	TextView v_order_wait_his;

	/**
	 * Maps the clicked view's id to an OrderType. Any id other than the three checked, including
	 * the one wired to the fourth button, falls through to RegisterExpert.
	 */
	public void goToDepartMent(View v) {
		OrderType type;
		if (v.getId() == R.id.v_order_special) {
			type = OrderType.OrderDept;
		} else if (v.getId() == R.id.v_order_expert) {
			type = OrderType.OredeExpert;
		} else if (v.getId() == R.id.v_register_special) {
			type = OrderType.RegisterDept;
		} else {
			type = OrderType.RegisterExpert;
		}
		Intent intent = new Intent(this, DepartMentsListActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);

	}

	/**
	 * Opens the same list screen as goToMyRegister; only yy_type differs (1 here, 0 there).
	 */
	public void goToMyOrder(View v) {
		Intent intent = new Intent(getBaseContext(), MyOrderListActivity.class);
		intent.putExtra("yy_type", 1);
		startActivity(intent);
	}

	public void goToMyRegister(View v) {
		Intent intent = new Intent(getBaseContext(), MyOrderListActivity.class);
		intent.putExtra("yy_type", 0);
		startActivity(intent);
	}

	public void goToMyOrderWait(View v) {
		Intent intent = new Intent(getBaseContext(),
				MyOrderWaitListActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_order_main);
		EventBus.getDefault().register(this);
		setTitles(R.string.ch_yuyueguahao);
		netValidNum();
		txt_ordercount = (TextView) findViewById(R.id.txt_ordercount);
		txt_registercount = (TextView) findViewById(R.id.txt_registercount);
		v_order_wait_his = (TextView) findViewById(R.id.v_order_wait_his);
		txt_guahaotip = (TextView) findViewById(R.id.txt_guahaotip);
		// Only the exact string "1" shows the wait entry; null or any other value hides it.
		Hospital hos = HPrefenceHelp.getCurHospital(getBaseContext());
		String CAN_WAIT = hos.CAN_WAIT;

		if ("1".equals(CAN_WAIT)) {
			v_order_wait_his.setVisibility(View.VISIBLE);
		} else {
			v_order_wait_his.setVisibility(View.GONE);
		}
		netNotice();

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Fetches both counts in one request and drives the two badges from the response.
	 */
	private void netValidNum() {
		GetValidNumParam param = GetValidNumParam.build(getBaseContext(), "2");
		XMLRequest request = new XMLRequest.Builder<GetValidNumBean>()
				.param(param)
				.clazz(GetValidNumBean.class)
				.callback(
						new UICallBack<GetValidNumBean>(this) {

					@Override
					public void uiSucess(GetValidNumBean response) {
						// Both counts are parsed as ints, so a null or non-numeric field makes
						// parseInt throw. A value of zero or less hides its badge: for example,
						// NUM_YY "0" hides txt_ordercount, while "3" shows it with text "3".
						int NUM_YY = Integer.parseInt(response.root.body.NUM_YY);
						int NUM_GH = Integer
								.parseInt(response.root.body.NUM_GH);
						if (NUM_YY > 0) {
							txt_ordercount.setVisibility(View.VISIBLE);
							txt_ordercount.setText(String.valueOf(NUM_YY));
						} else {
							txt_ordercount.setVisibility(View.GONE);
						}

						if (NUM_GH > 0) {
							txt_registercount.setVisibility(View.VISIBLE);
							txt_registercount.setText(String.valueOf(NUM_GH));
						} else {
							txt_registercount.setVisibility(View.GONE);
						}
					}
				}.hide()).build();
		addRequest(request);
	}

	/**
	 * Fetches the registration notice shown above the buttons.
	 */
	private void netNotice() {
		GetRegisterNoticeParam param = GetRegisterNoticeParam
				.build(getBaseContext());
		XMLRequest request = new XMLRequest.Builder<GetRegisterNoticeBean>()
				.param(param)
				.clazz(GetRegisterNoticeBean.class)
				.callback(
						new UICallBack<GetRegisterNoticeBean>(this) {

							@Override
							public void uiSucess(GetRegisterNoticeBean response) {
									String NOTICE=response.root.body.NOTICE;
									// TextUtils.isEmpty treats null and "" alike, so either hides
									// the tip instead of showing blank text.
									if(TextUtils.isEmpty(NOTICE)) {
										txt_guahaotip.setVisibility(View.GONE);
									}else{
										txt_guahaotip.setVisibility(View.VISIBLE);
										txt_guahaotip.setText(NOTICE);
									}
							}
						}.hide()).build();
		addRequest(request);
	}

	/**
	 * EventBus delivers to this method on the UI thread because of the onEventMainThread name. Any
	 * ValidNumEvent triggers a fresh count request.
	 */
	public void onEventMainThread(ValidNumEvent event) {
			netValidNum();
	}
	
	
}
