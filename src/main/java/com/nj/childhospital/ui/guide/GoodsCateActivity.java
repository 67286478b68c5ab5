/*
 * Shows a paged list of service categories with a local name filter, and opens the detail list for
 * a tapped category. Two lists feed the adapter: orginData holds every category loaded so far, and
 * fillData holds the current filter matches. The adapter is pointed at one or the other. netData
 * is called by the pull-list base with a page number and adds each page to orginData. The search
 * box rebuilds fillData from orginData on every text change.
 */
package com.nj.childhospital.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetGoodsCateBean;
import com.nj.childhospital.bean.GetGoodsCateParam;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗服务列表
 * 
 */
public class GoodsCateActivity extends CHBasePullActivity {

	SingleTextAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_departments);
		setTitles("医疗服务列表");
		setRightHome();
		// The adapter starts on orginData, so loaded pages show without another setDatas call.
		mAdapter = new SingleTextAdapter<GetGoodsCateBean.CATE>(
				getBaseContext());
		mAdapter.setDatas(orginData);
		initpullListVeiw(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The item comes from the list view's adapter at the tapped position, so
						// while a filter is active it is the filtered entry. It is passed whole as
						// the 'goods' extra, which GoodsMxActivity reads.
						GetGoodsCateBean.CATE item = (GetGoodsCateBean.CATE) parent
								.getAdapter().getItem(position);
						Intent intent = new Intent(GoodsCateActivity.this,
								GoodsMxActivity.class);
						intent.putExtra("goods", item);
						startActivity(intent);

					}
				});
		EditText searchView = findView(R.id.searchView);
		searchView.setHint("请输入服务名称");
		searchView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Matching is a plain substring test on CATE_NAME against orginData only, so
				// categories on pages not yet loaded can't match. For example, with loaded names
				// "A-B" and "B-C", filter "B" keeps both and "B-C" keeps one. An empty filter puts
				// the full list back instead of showing no matches.
				String filter = s.toString();
				fillData.clear();
				if (!"".equals(filter)) {
					for (GetGoodsCateBean.CATE c : orginData) {
						if (c.CATE_NAME.contains(filter)) {
							fillData.add(c);
						}
					}
					mAdapter.setDatas(fillData);
					mAdapter.notifyDataSetChanged();
				} else {
					mAdapter.setDatas(orginData);
					mAdapter.notifyDataSetChanged();
				}
			}
		});

	}

	/**
	 * Every category fetched so far, in page order. The filter reads it but never changes it.
	 */
	List<GetGoodsCateBean.CATE> orginData = new ArrayList<GetGoodsCateBean.CATE>();
	/**
	 * Current filter matches, cleared and refilled on each text change.
	 */
	List<GetGoodsCateBean.CATE> fillData = new ArrayList<GetGoodsCateBean.CATE>();

	@Override
	public void netData(int pageNo) {
		GetGoodsCateParam param = GetGoodsCateParam.build(getBaseContext(),
				pageNo);
		XMLRequest<GetGoodsCateBean> request = new XMLRequest.Builder<GetGoodsCateBean>()
				.param(param)
				.clazz(GetGoodsCateBean.class)
				.callback(
						new PullUICallBack<GetGoodsCateBean>(getBaseContext()) {

					@Override
					public void uiSucess(GetGoodsCateBean response) {
						// The page count is stored before the empty check, so the container learns
						// the total even when a page carries no items.
						pullListVeiwContainer
								.setPages(response.root.body.PAGE_COUNT);
						List<GetGoodsCateBean.CATE> list = response.root.body.list;
						if (list == null || list.isEmpty())
							return;
						// On the first page the adapter is pointed back at orginData and the list
						// is cleared, so a refresh replaces earlier pages instead of adding to
						// them. Later pages just append.
						boolean first = pullListVeiwContainer.isFirstPageNo();
						if (first) {
							mAdapter.setDatas(orginData);
							orginData.clear();
						}
						orginData.addAll(list);
						mAdapter.notifyDataSetChanged();

					}

				}.hide()).build();
		addRequest(request);

	}
}
