/*
 * Lists booked-admission requests for the patient card chosen in select_patcard, and reloads
 * whenever the list is pulled or EventBus posts a PatSelectChangeEvent. Each refresh runs netdata
 * with the container's page number. With no card chosen, netdata only shows a hint and closes the
 * refresh. Otherwise it sends one request, and the result replaces the adapter's rows.
 */
package com.nj.childhospital.ui.hospitalized;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetInPatApptWaitBean;
import com.nj.childhospital.bean.GetInPatApptWaitParam;
import com.nj.childhospital.bean.HospitalizedWait;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HosOrderWaitActivity extends CHBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered here and released in onDestroy, so card-change events reach this screen only
		// while it exists.
		EventBus.getDefault().register(this);
		setContentView(R.layout.ch_hospitalized_history);
		setTitles("预约住院历史");
		setRightHome();
		select_patcard = findView(R.id.select_patcard);
		mAdapter = new HosOrderWaitAdapter(this);
		pullListVeiwContainer = findView(R.id.pullcontainer);
		pullListVeiwContainer.getListView().setAdapter(mAdapter);

		pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener()
		{
			@Override
			public void getCurrentPageData(int pageNo)
			{
				netdata(pageNo);
			}
		});
		pullListVeiwContainer.manualRefresh();
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers this on the main thread, so refreshing the list views here is allowed.
	 */
	public void onEventMainThread(PatSelectChangeEvent event)
	{
		pullListVeiwContainer.manualRefresh();
	}

	private void netdata(final int pageNo)
	{
		// An empty card value means no card is chosen. No request is sent, but onRefreshComplete
		// is still called so the refresh state is closed on this path too.
		if (TextUtils.isEmpty(select_patcard.getValue()))
		{
			Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
			pullListVeiwContainer.onRefreshComplete();
		} else
		{
			PatCard patCard = select_patcard.getSelectPatCard();
			GetInPatApptWaitParam param = GetInPatApptWaitParam.build(getBaseContext(), patCard.PAT_ID,"",pageNo);
			XMLRequest request = new XMLRequest.Builder<GetInPatApptWaitBean>().param(param).clazz(GetInPatApptWaitBean.class).callback(new UICallBack<GetInPatApptWaitBean>(this)
			{
				@Override
				public void uiSucess(GetInPatApptWaitBean response)
				{
						List<HospitalizedWait> list = response.root.body.list;
						// Rows are replaced rather than appended, whatever pageNo was asked for.
						mAdapter.clear();
						if (list != null && !list.isEmpty()){
							mAdapter.getDatas().addAll(list);
						}
						mAdapter.notifyDataSetChanged();
				}

				@Override
				public void uiError(String error)
				{
					// HosOrderWaitAdapter.clear also calls notifyDataSetChanged, so no separate
					// notify is needed here.
					mAdapter.clear();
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
	}

	PullListVeiwContainer pullListVeiwContainer;

	HosOrderWaitAdapter mAdapter;
	PATCardSelectView select_patcard;
}
