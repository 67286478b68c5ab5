/*
 * Lists the entries of one service category chosen in GoodsCateActivity, and opens a tapped
 * entry's URL in CHWebActivity. The category arrives as the 'goods' parcelable extra and supplies
 * both the screen title and the CATE_CODE sent with each page request. The pull-list base calls
 * netData with a page number, and each page is merged into the adapter's own list.
 */
package com.nj.childhospital.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetGoodsCateBean;
import com.nj.childhospital.bean.GetGoodsMXBean;
import com.nj.childhospital.bean.GetGoodsMXParam;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.CHWebActivity;

import java.util.List;

/**
 * 医疗服务明细列表
 * 
 */
public class GoodsMxActivity extends CHBasePullActivity {

	SingleTextAdapter mAdapter;

	/**
	 * Set in onCreate from the intent. netData reads its CATE_CODE, so page requests depend on
	 * onCreate having stored it.
	 */
	GetGoodsCateBean.CATE goodsCate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_pullcontainer);
		// Expects the extra that GoodsCateActivity puts in. The title and every page request read
		// from this object.
		goodsCate = getIntent().getParcelableExtra("goods");
		setTitles(goodsCate.CATE_NAME);
		setRightHome();
		mAdapter = new SingleTextAdapter<GetGoodsMXBean.CATEITEM>(getBaseContext());
		initpullListVeiw(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Each entry carries its own name and URL, which are passed on as the
						// 'title' and 'url' extras for CHWebActivity.
						GetGoodsMXBean.CATEITEM item = (GetGoodsMXBean.CATEITEM) parent
								.getAdapter().getItem(position);
						Intent intent = new Intent(getBaseContext(),
								CHWebActivity.class);
						intent.putExtra("title", item.CATE_LIST_NAME);
						intent.putExtra("url", item.URL);
						startActivity(intent);

					}
				});

	}

	@Override
	public void netData(int pageNo) {
		GetGoodsMXParam param = GetGoodsMXParam.build(getBaseContext(),
				goodsCate.CATE_CODE, pageNo);
		XMLRequest<GetGoodsMXBean> request = new XMLRequest.Builder<GetGoodsMXBean>()
				.param(param)
				.clazz(GetGoodsMXBean.class)
				.callback(
						new PullUICallBack<GetGoodsMXBean>(getBaseContext()) {

					@Override
					public void uiSucess(GetGoodsMXBean response) {
						// The page count is stored even when this page turns out to be empty.
						pullListVeiwContainer
								.setPages(response.root.body.PAGE_COUNT);
						List<GetGoodsMXBean.CATEITEM> list = response.root.body.list;
						if (list == null || list.isEmpty())
							return;

						// A first-page result replaces the adapter's data and any later page is
						// appended. An empty or missing page returns early above and leaves the
						// list as it was.
						if (pullListVeiwContainer.isFirstPageNo())
							mAdapter.getDatas().clear();
						mAdapter.getDatas().addAll(list);
						mAdapter.notifyDataSetChanged();

					}

				}.hide()).build();
		addRequest(request);

	}
}
