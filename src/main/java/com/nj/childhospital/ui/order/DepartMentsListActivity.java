/*
 * Picks a department or, for the expert order types, a doctor in the given or current hospital,
 * then either returns it to the caller or opens the next screen for the order type. Pages from the
 * server accumulate in orginData. The search box filters them into fillData by substring of the
 * row text, and the adapter is switched between the two lists. Each new page re-runs the filter,
 * so the current search text still applies.
 */
package com.nj.childhospital.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetDocInfoBean;
import com.nj.childhospital.bean.GetDocInfoParam;
import com.nj.childhospital.bean.GetHospdeptBean;
import com.nj.childhospital.bean.GetHospdeptParam;
import com.nj.childhospital.bean.HosDept;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.actual.ActualRegisterActivtiy;
import com.nj.childhospital.ui.guide.SingleTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表，专家类型时为医生列表
 */
public class DepartMentsListActivity extends CHBasePullActivity {

	/**
	 * Holds either HosDoctor or HosDept rows depending on isDoctor; textOf and the click handler
	 * branch on the runtime type.
	 */
	SingleTextAdapter<Parcelable> mAdapter;
	OrderType orderType;
	String hosId;
	/**
	 * True for the three expert order types; it selects the doctor query and HosDoctor rows
	 * instead of departments.
	 */
	boolean isDoctor;
	EditText searchView;

	/**
	 * Every row loaded so far, across pages; it is cleared only when page one arrives.
	 */
	List<Parcelable> orginData = new ArrayList<Parcelable>();
	/**
	 * Reused for every non-empty search: it is cleared and refilled each time, so it never keeps
	 * rows from an earlier search.
	 */
	List<Parcelable> fillData = new ArrayList<Parcelable>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_activity_departments);
		orderType = (OrderType) getIntent().getSerializableExtra("type");
		hosId = getIntent().getStringExtra("HOS_ID");
		// An empty or missing HOS_ID extra falls back to the hospital stored in preferences.
		if (TextUtils.isEmpty(hosId)) {
			hosId = HPrefenceHelp.getCurHospitalID(getBaseContext());
		}
		isDoctor = orderType == OrderType.OredeExpert
				|| orderType == OrderType.RegisterExpert
				|| orderType == OrderType.ActuralExpert;
		if (orderType == OrderType.SearchDept) {
			setTitles("搜索科室");
		} else {
			setTitles(isDoctor ? "选择医生" : "选择科室");
		}
		setRightHome();

		mAdapter = new SingleTextAdapter<Parcelable>(getBaseContext()) {
			@Override
			public String getText(Parcelable item) {
				return textOf(item);
			}
		};
		// The adapter starts on orginData, so rows appear before anything is typed.
		mAdapter.setDatas(orginData);
		initpullListVeiw(mAdapter);
		pullListVeiwContainer.setListDividerStyle();
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Object item = parent.getAdapter()
								.getItem(position);
						if (item instanceof HosDoctor) {
							goOnDoctor((HosDoctor) item);
						} else if (item instanceof HosDept) {
							goOnDept((HosDept) item);
						}
					}
				});

		searchView = findView(R.id.searchView);
		if (isDoctor) {
			searchView.setHint("请输入医生或科室名称");
		}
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
				// Filtering runs on every edit, after the text has changed.
				filter();
			}
		});
	}

	private String textOf(Parcelable item) {
		if (item instanceof HosDoctor) {
			HosDoctor doc = (HosDoctor) item;
			return doc.DOC_NAME + "  " + HUtils.setNullValue(doc.PRO_TITLE)
					+ "  " + HUtils.setNullValue(doc.DEPT_NAME);
		}
		// Any non-doctor row is cast to HosDept; only those two types are loaded into the lists.
		return ((HosDept) item).DEPT_NAME;
	}

	private void filter() {
		String filter = searchView.getText().toString().trim();
		// Whitespace-only input counts as empty and shows all rows.
		if ("".equals(filter)) {
			mAdapter.setDatas(orginData);
		} else {
			fillData.clear();
			for (Parcelable p : orginData) {
				// Case-sensitive substring match on the same text the row shows, so a doctor is
				// also found by title or department name.
				if (textOf(p).contains(filter)) {
					fillData.add(p);
				}
			}
			mAdapter.setDatas(fillData);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void goOnDept(HosDept dept) {
		// The hospital ID is set on the chosen item before it leaves this screen.
		dept.HOS_ID = hosId;
		Intent intent;
		// In this mode the screen acts as a picker: the department goes back to the caller with
		// RESULT_OK and no other screen starts.
		if (orderType == OrderType.SelectedHospatialized) {
			intent = new Intent();
			intent.putExtra("dept", dept);
			setResult(Activity.RESULT_OK, intent);
			finish();
			return;
		} else if (orderType == OrderType.ActuralDept) {
			intent = new Intent(this, ActualRegisterActivtiy.class);
		} else {
			intent = new Intent(this, SCHDeptOrderAcivity.class);
			intent.putExtra("type", orderType);
		}
		intent.putExtra("dept", dept);
		startActivity(intent);
	}

	private void goOnDoctor(HosDoctor doc) {
		doc.HOS_ID = hosId;
		Intent intent;
		// The actual-register type goes to its own screen without the type extra; every other
		// doctor type goes to the doctor order screen with the type.
		if (orderType == OrderType.ActuralExpert) {
			intent = new Intent(this, ActualRegisterActivtiy.class);
		} else {
			intent = new Intent(this, SCHDoctorOrderAcivity.class);
			intent.putExtra("type", orderType);
		}
		intent.putExtra("doc", doc);
		startActivity(intent);
	}

	/**
	 * Shared by both callbacks: record the page count, reset on page one, append the page, then
	 * re-filter so the visible list matches the search text.
	 */
	private void showList(int pageCount, List<? extends Parcelable> list) {
		pullListVeiwContainer.setPages(pageCount);
		if (pullListVeiwContainer.isFirstPageNo()) {
			orginData.clear();
		}
		if (list != null) {
			orginData.addAll(list);
		}
		filter();
	}

	@Override
	public void netData(int pageNo) {
		if (isDoctor) {
			GetDocInfoParam param = GetDocInfoParam.build("", "01", hosId,
					"", "", pageNo);
			XMLRequest<GetDocInfoBean> request = new XMLRequest.Builder<GetDocInfoBean>()
					.param(param)
					.clazz(GetDocInfoBean.class)
					.callback(new PullUICallBack<GetDocInfoBean>(getBaseContext()) {

						@Override
						public void uiSucess(GetDocInfoBean response) {
							showList(response.root.body.PAGE_COUNT,
									response.root.body.list);
						}

					}.hide()).build();
			addRequest(request);
		} else {
			GetHospdeptParam param = GetHospdeptParam.build("", "01", hosId,
					"01", pageNo);
			XMLRequest<GetHospdeptBean> request = new XMLRequest.Builder<GetHospdeptBean>()
					.param(param)
					.clazz(GetHospdeptBean.class)
					.callback(new PullUICallBack<GetHospdeptBean>(getBaseContext()) {

						@Override
						public void uiSucess(GetHospdeptBean response) {
							showList(response.root.body.PAGE_COUNT,
									response.root.body.list);
						}

					}.hide()).build();
			addRequest(request);
		}
	}
}
