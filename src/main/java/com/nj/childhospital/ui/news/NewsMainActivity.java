/*
 * Lists notices in a paged pull-to-refresh list and opens the tapped notice's URL in the in-app
 * web screen, titled with the notice title. netData requests the given page; its callback records
 * the total page count, replaces the rows on page one and appends them on later pages.
 */
package com.nj.childhospital.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetBulidBean;
import com.nj.childhospital.bean.GetBulidParam;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.CHWebActivity;
import com.nj.childhospital.ui.guide.SingleTextAdapter;

import java.util.List;

/**
 * 信息公告
 */
public class NewsMainActivity extends CHBasePullActivity {

	SingleTextAdapter<GetBulidBean.BUL> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_pullcontainer);
		setTitles("信息公告");
		setRightHome();
		mAdapter = new SingleTextAdapter<GetBulidBean.BUL>(getBaseContext()) {
			@Override
			public String getText(GetBulidBean.BUL item) {
				// Each row shows only the title.
				return item.TITLE;
			}
		};
		initpullListVeiw(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The item comes back from the adapter, so the row object itself supplies
						// the title and URL to pass on.
						GetBulidBean.BUL item = (GetBulidBean.BUL) parent
								.getAdapter().getItem(position);
						Intent intent = new Intent(NewsMainActivity.this,
								CHWebActivity.class);
						intent.putExtra("title", item.TITLE);
						intent.putExtra("url", item.URL);
						startActivity(intent);
					}
				});
	}

	@Override
	public void netData(int pageNo) {
		GetBulidParam param = GetBulidParam.build(getBaseContext(), "", pageNo);
		XMLRequest<GetBulidBean> request = new XMLRequest.Builder<GetBulidBean>()
				.param(param)
				.clazz(GetBulidBean.class)
				.callback(new PullUICallBack<GetBulidBean>(getBaseContext()) {

					@Override
					public void uiSucess(GetBulidBean response) {
						// The server's page count bounds how far scrolling can keep loading more.
						pullListVeiwContainer
								.setPages(response.root.body.PAGE_COUNT);
						// Clearing only on the first page keeps earlier pages when more are
						// loaded; a null list adds nothing but still refreshes the view.
						if (pullListVeiwContainer.isFirstPageNo()) {
							mAdapter.getDatas().clear();
						}
						List<GetBulidBean.BUL> list = response.root.body.list;
						if (list != null) {
							mAdapter.getDatas().addAll(list);
						}
						mAdapter.notifyDataSetChanged();
					}

				}.hide()).build();
		addRequest(request);
	}
}
