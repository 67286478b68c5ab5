/*
 * Lists the patient's medical cards for a single choice. onCreate wires the adapter and a refresh
 * listener, then manualRefresh leads to netCard. netCard stores the response through
 * HPrefenceHelp, fills the adapter and ends the refresh. Tapping a row posts a
 * PatYLCardSelectEvent with that card on the default EventBus and finishes, so the caller gets the
 * choice from the bus rather than an activity result. The title-bar add button opens
 * CardMainActivity.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetRegylCardBean;
import com.nj.childhospital.bean.GetRegylCardParam;
import com.nj.childhospital.bean.PatYLCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatYLCardSelectEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.card.CardMainActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PatYLCardListActivity extends CHBaseActivity {
	PullListVeiwContainer pullListVeiwContainer;
	PatYLAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_card_main);
		setTitles("选择就诊卡");
		setRightView(R.drawable.ch_navi_add_n, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						CardMainActivity.class);
				startActivity(intent);
			}
		});
		pullListVeiwContainer = findView(R.id.pullcontainer);
		pullListVeiwContainer.getListView().setChoiceMode(
				ListView.CHOICE_MODE_SINGLE);// 单选
		mAdapter = new PatYLAdapter();
		pullListVeiwContainer.getListView().setAdapter(mAdapter);
		// The item comes from the adapter attached to the clicked list, so it is the PatYLCard at
		// that position in datas.
		pullListVeiwContainer.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						PatYLCard card = (PatYLCard) parent.getAdapter().getItem(
								position);
						EventBus.getDefault().post(new PatYLCardSelectEvent(card));
						finish();
					}
				});

		pullListVeiwContainer.setStartMode();
		pullListVeiwContainer
				.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
					@Override
					public void getCurrentPageData(int index) {
						netCard();
					}
				});
		pullListVeiwContainer.manualRefresh();
	}

	private void netCard() {
		GetRegylCardParam param = GetRegylCardParam.build(getBaseContext());
		XMLRequest request = new XMLRequest.Builder<GetRegylCardBean>()
				.param(param)
				.clazz(GetRegylCardBean.class)
				.callback(
						new UICallBack<GetRegylCardBean>(this) {

							@Override
							public void uiSucess(GetRegylCardBean response) {
								// The whole response is handed to savePatYLCards before the list
								// is checked, so an empty result is passed on as well.
								HPrefenceHelp.savePatYLCards(getBaseContext(), response);
								List<PatYLCard> list = response.root.body.list;
								// The list is cleared only when the container reports its first
								// page; otherwise the cards are appended after the ones already
								// shown.
								if (pullListVeiwContainer.isFirstPageNo()) {
									mAdapter.getDatas().clear();
								}
								// A null or empty list adds nothing but still notifies the list,
								// so a cleared list shows as empty.
								if (list != null && !list.isEmpty()) {
									mAdapter.getDatas().addAll(list);
								}
								mAdapter.notifyDataSetChanged();
							}

							@Override
							public void uiFinish() {
								pullListVeiwContainer.onRefreshComplete();
							}
						}.hide()).build();
		addRequest(request);
	}

	/**
	 * Holds the displayed cards in its own list; the activity changes that list through getDatas
	 * and must call notifyDataSetChanged afterwards.
	 */
	class PatYLAdapter extends BaseAdapter {
		List<PatYLCard> datas = new ArrayList<PatYLCard>();

		public List<PatYLCard> getDatas() {
			return datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public PatYLCard getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and tags a holder only for a new row. Recycled rows reuse the holder stored
			// in their tag, so every row's fields are rewritten in setValue.
			if (convertView == null) {
				convertView = LayoutInflater.from(PatYLCardListActivity.this)
						.inflate(R.layout.ch_listitem_ylcard, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.setValue(getItem(position));
			return convertView;
		}

		class ViewHolder {
			TextView txtName;
			TextView txt_type;
			TextView txt_no;

			ViewHolder(View view) {
				txtName = (TextView) view.findViewById(R.id.txt_name);
				txt_type = (TextView) view.findViewById(R.id.txt_type);
				txt_no = (TextView) view.findViewById(R.id.txt_no);
			}

			/**
			 * Shows the patient name, the card type from getCardType, and the card number.
			 */
			public void setValue(PatYLCard item) {
				txtName.setText(item.PAT_NAME);
				txt_type.setText(item.getCardType());
				txt_no.setText(item.YLCARD_NO);
			}
		}
	}
}
