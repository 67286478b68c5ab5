/*
 * Lists the unpaid outpatient bills of the patient card chosen in the card selector, and opens a
 * detail screen for a tapped bill. netData is the single loader: the first load, pull-to-refresh
 * and the two EventBus events all lead to it, and each successful response replaces the adapter's
 * whole list. The fragment stays registered on EventBus from onActivityCreated until onDestroy, so
 * a card change or a payment triggers a refresh.
 */
package com.nj.childhospital.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetOutFeeNoPayBean;
import com.nj.childhospital.bean.GetOutFeeNoPayParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.bean.PayUnDoPre;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.CHBaseFragment;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayUndoBillFragment extends CHBaseFragment {

	PATCardSelectView select_patcard;
	PullListVeiwContainer pullListVeiwContainer;
	BillAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ch_pay_selcard_prfview, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paired with the unregister in onDestroy; both event handlers use mAdapter and
		// pullListVeiwContainer, which are assigned just below.
		EventBus.getDefault().register(this);
		select_patcard = (PATCardSelectView) getView().findViewById(R.id.select_patcard);
		pullListVeiwContainer = (PullListVeiwContainer) getView().findViewById(R.id.pullcontainer);
		mAdapter = new BillAdapter();
		pullListVeiwContainer.getListView().setAdapter(mAdapter);
		pullListVeiwContainer.getListView().setDivider(getResources().getDrawable(R.drawable.ch_cell_divider_pad));
		pullListVeiwContainer.getListView().setDividerHeight(2);
		pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {

			@Override
			public void getCurrentPageData(int pageNo) {
				netData();
			}
		});
		netData();
		pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), PayBillDetailActivity.class);
				// The tapped PayUnDoPre is passed whole under the "pre" extra for
				// PayBillDetailActivity to read.
				PayUnDoPre item = (PayUnDoPre) parent.getAdapter().getItem(position);
				intent.putExtra("pre", item);
				startActivity(intent);
			}
		});
	}

	/**
	 * Rows are cleared first so the bills of the previously selected card disappear at once,
	 * before the refresh.
	 */
	public void onEventMainThread(PatSelectChangeEvent event) {
		mAdapter.getDatas().clear();
		mAdapter.notifyDataSetChanged();
		pullListVeiwContainer.manualRefresh();
	}

	/**
	 * After a payment the list is refreshed without clearing, so paid bills stay visible until a
	 * new response replaces them.
	 */
	public void onEventMainThread(PaymentEvent event) {
		pullListVeiwContainer.manualRefresh();
	}

	private void netData() {
		// With no card chosen, no request is sent. The toast asks for a card, and the refresh
		// indicator is stopped here because the request callbacks never run.
		if (TextUtils.isEmpty(select_patcard.getValue())) {
			Toast.makeText(getActivity(), R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
			pullListVeiwContainer.onRefreshComplete();
		} else {
			PatCard patCard = select_patcard.getSelectPatCard();
			Hospital hospital = HPrefenceHelp.getCurHospital(getActivity());
			GetOutFeeNoPayParam param = GetOutFeeNoPayParam.build(getActivity(), patCard.PAT_ID, hospital.HOS_ID);
			XMLRequest request = new XMLRequest.Builder<GetOutFeeNoPayBean>().param(param).clazz(GetOutFeeNoPayBean.class)
					.callback(new UICallBack<GetOutFeeNoPayBean>(getActivity()) {

						@Override
						public void uiSucess(GetOutFeeNoPayBean response) {
							// prelist may be null or empty; in either case the adapter ends up
							// empty and the list redraws.
							List<PayUnDoPre> list = response.root.body.prelist;
							mAdapter.getDatas().clear();
							if (list != null && !list.isEmpty()) {
								mAdapter.getDatas().addAll(list);
							}
							mAdapter.notifyDataSetChanged();
						}

						@Override
						public void uiError(String error) {
							// Both error paths empty the list and show the error text in the
							// container's empty view.
							mAdapter.getDatas().clear();
							mAdapter.notifyDataSetChanged();
							pullListVeiwContainer.showEmpty(error);
						}

						@Override
						public void uiFauile(String error) {
							mAdapter.getDatas().clear();
							mAdapter.notifyDataSetChanged();
							pullListVeiwContainer.showEmpty(error);
						}

						@Override
						public void uiFinish() {
							// Ends the pull-refresh indicator for the path that sends a request.
							pullListVeiwContainer.onRefreshComplete();
						}
					}.hide()).build();
			((CHBaseActivity) getActivity()).addRequest(request);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	class BillAdapter extends BaseAdapter {
		/**
		 * The fragment edits this list in place through getDatas, and each change must be followed
		 * by notifyDataSetChanged.
		 */
		public List<PayUnDoPre> datas = new ArrayList<PayUnDoPre>();

		public List<PayUnDoPre> getDatas() {
			return datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public PayUnDoPre getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change whenever the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row is inflated, and its holder stored as the tag, only
			// when convertView is null.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ch_pay_undo_bill_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.setValues(getItem(position));
			return convertView;

		}

		class ViewHolder {
			TextView txt_preno;
			TextView txt_jeall;
			TextView txt_docname;

			public ViewHolder(View view) {
				txt_preno = (TextView) view.findViewById(R.id.txt_preno);
				txt_jeall = (TextView) view.findViewById(R.id.txt_jeall);
				txt_docname = (TextView) view.findViewById(R.id.txt_docname);
			}

			public void setValues(PayUnDoPre item) {
				txt_preno.setText(item.PRE_NO);
				txt_jeall.setText(item.JEALL);
				// This text comes from the card selector, not from the bill. Every row shows the
				// same value, taken from the selection at the time the row is bound.
				txt_docname.setText(select_patcard.getValue());
			}
		}
	}
}
