/*
 * Lists the selected patient's registration or appointment records in pages, with
 * MyOrderListAdapter grouping them under sticky month headers. The pull container asks for a page
 * through RefreshDataListener, which runs netData. Its response sets the page count and either
 * replaces or extends the adapter's list. EventBus subscriptions, made in onCreate and dropped in
 * onDestroy, trigger a refresh when the patient selection changes or a payment reaches state "2".
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetRegisterListBean;
import com.nj.childhospital.bean.GetRegisterListParam;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullSticktyListVeiwContainer;

import de.greenrobot.event.EventBus;

public class MyOrderListActivity extends CHBaseActivity {
	// 0:挂号纪录 1:预约记录
	int yy_type = 0;// default

	PullSticktyListVeiwContainer pullListVeiwContainer;
	PATCardSelectView select_patcard;
	MyOrderListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.ch_activity_pat_pullstickty_container);
		// Any value other than 0 gets the appointment title, and the raw value is sent to the
		// server in netData.
		yy_type = getIntent().getIntExtra("yy_type", 0);

		if (yy_type == 0) {
			setTitles("我的挂号记录");
		} else {
			setTitles("我的预约记录");
		}
		setRightHome();

		select_patcard = findView(R.id.select_idcard);

		pullListVeiwContainer = findView(R.id.pullsticktycontainer);
		mAdapter = new MyOrderListAdapter(this);
		pullListVeiwContainer.getListView().setAdapter(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The clicked MyRegister is passed whole to the details screen as "order",
						// the key both order screens read.
						MyRegister myorder = (MyRegister) parent.getAdapter()
								.getItem(position);
						Intent intent = new Intent(getBaseContext(),
								MyOrderInfoActivity.class);
						intent.putExtra("order", myorder);
						startActivity(intent);
					}
				});
		pullListVeiwContainer.setRefreshDataListener(new PullSticktyListVeiwContainer.RefreshDataListener() {

			@Override
			public void getCurrentPageData(int PageNo) {
				netData(PageNo);

			}
		});
		
		// Starts the first load as soon as the screen opens, instead of waiting for the user to
		// pull.
		pullListVeiwContainer.manualRefresh();
	}
	
	public void onEventMainThread(PatSelectChangeEvent event) {
		pullListVeiwContainer.manualRefresh();
	}

	public void onEventMainThread(PaymentEvent event) {
		// Only DEAL_STATES "2" triggers a refresh; other payment states are ignored.
		if (event.DEAL_STATES.equals("2"))
			pullListVeiwContainer.manualRefresh();
	}
	

	@Override
	protected void onDestroy() {
		// Unregistering here stops events from reaching a destroyed screen and keeps EventBus from
		// holding a reference to it.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void netData(int PageNo) {
		// Without a selected card there is no PAT_ID to query. The refresh is still completed so
		// the pull indicator does not keep spinning.
		if (TextUtils.isEmpty(select_patcard.getValue())) {
			Toast.makeText(this, R.string.ch_hint_select_patcard,
					Toast.LENGTH_SHORT).show();
			pullListVeiwContainer.onRefreshComplete();
			return;
		}

		PatCard pat = select_patcard.getSelectPatCard();

		// 查询自己的
		GetRegisterListParam param = GetRegisterListParam.build(
				getBaseContext(), yy_type, pat.PAT_ID,
				HPrefenceHelp.getCurHospitalID(getBaseContext()), PageNo);

		XMLRequest request = new XMLRequest.Builder().param(param)
				.clazz(GetRegisterListBean.class)
				.callback(new UICallBack<GetRegisterListBean>(this) {

					@Override
					public void uiSucess(GetRegisterListBean response) {
						pullListVeiwContainer
								.setPages(response.root.body.PAGE_COUNT);
						// A first page replaces the list and later pages append, so pulling to
						// refresh does not duplicate rows.
						if (pullListVeiwContainer.isFirstPageNo()) {
							mAdapter.getDatas().clear();
						}
						mAdapter.getDatas().addAll(response.root.body.list);
						mAdapter.notifyDataSetChanged();
					}

					@Override
					public void uiError(String error) {
						// Any error empties the list, even one that already held earlier pages,
						// and shows the error text as the empty state.
						mAdapter.getDatas().clear();
						mAdapter.notifyDataSetChanged();
						pullListVeiwContainer.showEmpty(error);
					}

					@Override
					public void uiFinish() {
						// Ends the pull animation once the request is done.
						pullListVeiwContainer.onRefreshComplete();
					}

				}.hide()).build();
		addRequest(request);

	}

}
