/*
 * Shows the user's current hospital stays in a pull-to-refresh list and routes to the other
 * inpatient screens. onCreate wires the list, its item taps and its refresh listener, then calls
 * manualRefresh, which reaches netdata through getCurrentPageData. netdata fetches the whole list,
 * and its callback refills mAdapter and ends the refresh. A tapped row's Hospitalized record goes
 * to HospitalizeDetailActivity under the "hos" extra, the title-bar add button opens
 * HosBindQueryActivity, and bindView hooks two buttons to the history and booking screens.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetPatHosListBean;
import com.nj.childhospital.bean.GetPatHosListParam;
import com.nj.childhospital.bean.Hospitalized;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.util.List;

public class HosMainActivity extends CHBaseActivity
{

	/**
	 * Filled only by netdata's callbacks, so an index into it is the list position minus one.
	 */
	HosMainAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_hospitalized_main);
		setTitles(R.string.ch_zhuyuan);
		setRightView(R.drawable.ch_navi_add_n,new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getBaseContext(), HosBindQueryActivity.class);
				startActivity(intent);
			}
		});
		mAdapter = new HosMainAdapter(this);
		pullListVeiwContainer = findView(R.id.pullcontainer);
		pullListVeiwContainer.getListView().setAdapter(mAdapter);
		pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// the pull-to-refresh header takes list position 0
				Hospitalized hos = mAdapter.getItem(i - 1);
				Intent intent = new Intent(getBaseContext(),HospitalizeDetailActivity.class);
				intent.putExtra("hos",hos);
				startActivity(intent);
			}
		});
		pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener()
		{
			@Override
			public void getCurrentPageData(int pageNo)
			{
				// pageNo is not used, so every refresh asks for the full list.
				netdata();
			}
		});
		// Triggers the first load through the refresh listener set just above, so that listener
		// must be set before this call.
		pullListVeiwContainer.manualRefresh();
	}

	PullListVeiwContainer pullListVeiwContainer;

	private void netdata(){
		GetPatHosListParam param = GetPatHosListParam.build(getBaseContext());
		XMLRequest request = new XMLRequest.Builder<GetPatHosListBean>().param(param).clazz(GetPatHosListBean.class).callback(new UICallBack<GetPatHosListBean>(this){
			@Override
			public void uiSucess(GetPatHosListBean response)
			{
				List<Hospitalized> list = response.root.body.patlist;
				// Clearing before adding makes each response replace the rows rather than extend
				// them, and a null or empty list leaves no rows at all.
				mAdapter.clear();
				if (list != null && !list.isEmpty()){
					mAdapter.getDatas().addAll(list);
				}
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void uiError(String error)
			{
				mAdapter.getDatas().clear();
				mAdapter.notifyDataSetChanged();
				// The rows are cleared first, so the error text is shown over an empty list.
				pullListVeiwContainer.showEmpty(error);
			}

			@Override
			public void uiFinish()
			{
				pullListVeiwContainer.onRefreshComplete();
			}
		}.hide()).build();
		addRequest(request);
	}

	@Override
	public void bindView()
	{
		super.bindView();
		findViewById(R.id.btn_his).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(HosMainActivity.this, HospitalizedHisActivity.class);
				startActivity(intent);
			}
		});
		findViewById(R.id.btn_order).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getBaseContext(),HospitalizedOrderActivity.class);
				startActivity(intent);
			}
		});
	}
}
