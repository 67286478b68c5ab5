/*
 * Shows a paged list of MIP entries fetched from the server, and opens a tapped entry's URL in
 * CHWebActivity with its TITLE as the heading. The pull-list base calls netData with a page
 * number. The callback stores the page count and merges the page into the adapter's own list.
 */
package com.nj.childhospital.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetMipInfoBean;
import com.nj.childhospital.bean.GetMipInfoParam;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.CHWebActivity;

import java.util.List;

/**
 * 医保政策
 * 
 */
public class HeathPolicyActivity extends CHBasePullActivity {

	SingleTextAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ch_activity_pullcontainer);
		setTitles("医保政策");
		setRightHome();
		// The adapter keeps its own data list, and netData's callback clears and fills that list
		// rather than replacing it.
		mAdapter = new SingleTextAdapter<GetMipInfoBean.MIP>(getBaseContext());
		initpullListVeiw(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The position is used directly on the list view's adapter. The cast holds
						// because only MIP items are ever added.
						GetMipInfoBean.MIP item = (GetMipInfoBean.MIP) parent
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
		// Only the page number differs between requests; everything else comes from
		// GetMipInfoParam.build.
		GetMipInfoParam param = GetMipInfoParam.build(getBaseContext(), pageNo);
		XMLRequest<GetMipInfoBean> request = new XMLRequest.Builder<GetMipInfoBean>()
				.param(param)
				.clazz(GetMipInfoBean.class)
				.callback(
						new PullUICallBack<GetMipInfoBean>(getBaseContext()) {

					@Override
					public void uiSucess(GetMipInfoBean response) {
						pullListVeiwContainer
								.setPages(response.root.body.PAGE_COUNT);
						List<GetMipInfoBean.MIP> list = response.root.body.list;
						if (list == null || list.isEmpty())
							return;

						// Page one replaces what is shown and later pages append. For example,
						// loading pages 1 and 2 and then refreshing leaves only page 1's entries.
						if (pullListVeiwContainer.isFirstPageNo())
							mAdapter.getDatas().clear();
						mAdapter.getDatas().addAll(list);
						mAdapter.notifyDataSetChanged();

					}

				}.hide()).build();
		addRequest(request);

	}
}
