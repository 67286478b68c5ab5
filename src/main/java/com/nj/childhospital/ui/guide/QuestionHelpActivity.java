/*
 * Lists CP entries from the server and opens a tapped entry's URL in CHWebActivity, titled with
 * its TITLE. Unlike the other list screens in this package it sends no page number and reads no
 * page count, so each load fetches the whole list in one request.
 */
package com.nj.childhospital.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetCpBean;
import com.nj.childhospital.bean.GetCpParam;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.CHWebActivity;

import java.util.List;

/**
 * 常见问题
 * 
 */
public class QuestionHelpActivity extends CHBasePullActivity {

	SingleTextAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_pullcontainer);
		setTitles("常见问题");
		setRightHome();
		mAdapter = new SingleTextAdapter<GetCpBean.CP>(getBaseContext());
		initpullListVeiw(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						GetCpBean.CP item = (GetCpBean.CP) parent
								.getAdapter().getItem(position);
						Intent intent = new Intent(getBaseContext(),
								CHWebActivity.class);
						intent.putExtra("title", item.TITLE);
						intent.putExtra("url", item.URL);
						startActivity(intent);

					}
				});
	}

	@Override
	public void netData(int pageNo) {
		// pageNo is ignored, so every call builds the same request for the full list.
		GetCpParam param = GetCpParam.build(getBaseContext());
		XMLRequest<GetCpBean> request = new XMLRequest.Builder<GetCpBean>().param(param)
				.clazz(GetCpBean.class)
				.callback(new PullUICallBack<GetCpBean>(getBaseContext()) {

					@Override
					public void uiSucess(GetCpBean response) {
						List<GetCpBean.CP> list = response.root.body.list;
						if (list == null || list.isEmpty())
							return;

						// The list is cleared before adding, so repeated loads replace entries
						// instead of duplicating them. An empty or missing list returns first and
						// leaves the earlier entries on screen.
						mAdapter.getDatas().clear();
						mAdapter.getDatas().addAll(list);
						mAdapter.notifyDataSetChanged();

					}

				}.hide()).build();
		addRequest(request);

	}
}
