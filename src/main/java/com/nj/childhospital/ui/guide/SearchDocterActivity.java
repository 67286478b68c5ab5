/*
 * Searches doctors by name in the current hospital through a paged pull-to-refresh list, and opens
 * SCHDoctorOrderAcivity for the tapped doctor. The right-hand button starts a refresh, netData
 * sends the typed name with the requested page, and the callback replaces the rows on page one or
 * appends later pages.
 */
package com.nj.childhospital.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetDocInfoBean;
import com.nj.childhospital.bean.GetDocInfoParam;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.order.OrderType;
import com.nj.childhospital.ui.order.SCHDoctorOrderAcivity;

import java.util.List;

/**
 * 搜索医生
 */
public class SearchDocterActivity extends CHBasePullActivity {

	SingleTextAdapter<HosDoctor> mAdapter;
	EditText searchView;
	/**
	 * Read from preferences at creation; it is used in every query and is also stamped onto the
	 * chosen doctor.
	 */
	String hosId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_departments);
		setTitles("搜索医生");
		setRightView("搜索", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HUtils.hideSoftKeyboard(getBaseContext(), searchView);
				// Searching goes through the container's refresh, so each new name starts again
				// from the first page.
				pullListVeiwContainer.manualRefresh();
			}
		});
		hosId = HPrefenceHelp.getCurHospitalID(getBaseContext());
		searchView = findView(R.id.searchView);
		searchView.setHint("请输入医生姓名");

		mAdapter = new SingleTextAdapter<HosDoctor>(getBaseContext()) {
			@Override
			public String getText(HosDoctor doc) {
				return doc.DOC_NAME + "  " + HUtils.setNullValue(doc.PRO_TITLE)
						+ "  " + HUtils.setNullValue(doc.DEPT_NAME);
			}
		};
		initpullListVeiw(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						HosDoctor doc = (HosDoctor) parent
								.getAdapter().getItem(position);
						// Result rows get the hospital ID before being passed on, so the next
						// screen has it.
						doc.HOS_ID = hosId;
						Intent intent = new Intent(SearchDocterActivity.this,
								SCHDoctorOrderAcivity.class);
						intent.putExtra("type", OrderType.SearchDocter);
						intent.putExtra("doc", doc);
						startActivity(intent);
					}
				});
	}

	@Override
	public void netData(int pageNo) {
		GetDocInfoParam param = GetDocInfoParam.build("", "01", hosId, "02",
				searchView.getText().toString().trim(), pageNo);
		XMLRequest<GetDocInfoBean> request = new XMLRequest.Builder<GetDocInfoBean>()
				.param(param)
				.clazz(GetDocInfoBean.class)
				.callback(new PullUICallBack<GetDocInfoBean>(getBaseContext()) {

					@Override
					public void uiSucess(GetDocInfoBean response) {
						pullListVeiwContainer
								.setPages(response.root.body.PAGE_COUNT);
						// Only the first page clears old rows; later pages are appended, and a
						// null list leaves the existing rows as they are.
						if (pullListVeiwContainer.isFirstPageNo()) {
							mAdapter.getDatas().clear();
						}
						List<HosDoctor> list = response.root.body.list;
						if (list != null) {
							mAdapter.getDatas().addAll(list);
						}
						mAdapter.notifyDataSetChanged();
					}

				}.hide()).build();
		addRequest(request);
	}
}
