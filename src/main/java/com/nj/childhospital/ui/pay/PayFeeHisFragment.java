/*
 * Lists paid fee records, one page at a time, for the patient card chosen in the selector, and
 * opens a record's detail when a row is tapped. onActivityCreated registers with EventBus, routes
 * the pull container's page requests to netData, and loads page 1. A PatSelectChangeEvent clears
 * the rows and starts a manual refresh for the new patient. netData needs a selected card; a
 * successful response replaces the adapter's rows, and either error callback clears them and shows
 * the message. The EventBus registration is removed in onDestroy.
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
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.OutFeePayQueryBean;
import com.nj.childhospital.bean.OutFeePayQueryParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.bean.PayHisItem;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.CHBaseFragment;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayFeeHisFragment extends CHBaseFragment {
 
  PullListVeiwContainer pullListVeiwContainer;
  BillHisAdapter mAdapter;
  PATCardSelectView select_patcard;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ch_pay_selcard_prfview, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registered here and removed in onDestroy, so change events reach this fragment only while it
    // exists.
    EventBus.getDefault().register(this);
    select_patcard = (PATCardSelectView) getView().findViewById(R.id.select_patcard);
    pullListVeiwContainer = (PullListVeiwContainer) getView().findViewById(R.id.pullcontainer);
    mAdapter = new BillHisAdapter();
    pullListVeiwContainer.getListView().setAdapter(mAdapter);
    pullListVeiwContainer.getListView().setDivider(getResources().getDrawable(R.drawable.ch_cell_divider_pad));
    pullListVeiwContainer.getListView().setDividerHeight(2);
    pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
      @Override
      public void getCurrentPageData(int pageNo) {
        netData(pageNo);
      }
    });
    // Paging starts at 1, and that first page is fetched right away.
    pullListVeiwContainer.setPageNo(1);
    netData(pullListVeiwContainer.getPageNo());

    pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PayFeeHisDetailActivity.class);
        // The tapped record is passed whole as the "payhis" parcel that PayFeeHisDetailActivity
        // reads.
        PayHisItem payHisItem = (PayHisItem) parent.getAdapter().getItem(position);
        intent.putExtra("payhis", payHisItem);
        startActivity(intent);
      }
    });

  }
  
  
  /**
   * EventBus calls this on the main thread, so the adapter can be changed here; the previous
   * patient's rows are cleared before the refresh so they are not shown under the new card.
   */
  public void onEventMainThread(PatSelectChangeEvent event) {
    mAdapter.getDatas().clear();
    mAdapter.notifyDataSetChanged();
    pullListVeiwContainer.manualRefresh();
  }

  private void netData(int pageNo) {
    // With no card selected no request is sent; the refresh indicator is stopped so the pull
    // gesture does not stay pending.
    if (TextUtils.isEmpty(select_patcard.getValue())) {
      Toast.makeText(getActivity(), R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
      pullListVeiwContainer.onRefreshComplete();
      return;
    } else {
      PatCard patCard = select_patcard.getSelectPatCard();
      Hospital hospital = HPrefenceHelp.getCurHospital(getActivity());

      OutFeePayQueryParam param =
          OutFeePayQueryParam.build(getActivity(), patCard.PAT_ID, hospital.HOS_ID, pageNo);
      XMLRequest request = new XMLRequest.Builder<OutFeePayQueryBean>().param(param)
          .clazz(OutFeePayQueryBean.class)
          .callback(new UICallBack<OutFeePayQueryBean>(getActivity()) {
            @Override
            public void uiSucess(OutFeePayQueryBean response) {
              List<PayHisItem> list = response.root.body.paylist;
              // Each response replaces the rows instead of appending to them: page 1 with 10
              // records followed by page 2 with 3 leaves 3 rows.
              mAdapter.getDatas().clear();
              if (list != null && !list.isEmpty()) {
                mAdapter.getDatas().addAll(list);
              }
              mAdapter.notifyDataSetChanged();
            }

            // Both error paths clear the rows and show the message as the container's empty view.
            @Override
            public void uiError(String error) {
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

  /**
   * Its list is filled and cleared from outside through getDatas; callers call
   * notifyDataSetChanged after each change.
   */
  class BillHisAdapter extends BaseAdapter {
    public List<PayHisItem> getDatas() {
      return datas;
    }

    public List<PayHisItem> datas = new ArrayList<PayHisItem>();

    @Override
    public int getCount() {
      return datas.size();
    }

    @Override
    public PayHisItem getItem(int position) {
      return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      if (convertView == null) {
        convertView =
            LayoutInflater.from(getActivity()).inflate(R.layout.ch_pay_bill_log_item, null);
        viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }
      viewHolder.setValues(getItem(position));
      return convertView;
    }

    class ViewHolder {
      TextView txt_preno, txt_jeall, txt_docname, txt_statu, txt_time;

      public ViewHolder(View view) {
        txt_preno = (TextView) view.findViewById(R.id.txt_preno);
        txt_jeall = (TextView) view.findViewById(R.id.txt_jeall);
        txt_docname = (TextView) view.findViewById(R.id.txt_docname);
        txt_statu = (TextView) view.findViewById(R.id.txt_statu);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
      }

      /**
       * The record's PAT_NAME goes into the view named for the doctor.
       */
      public void setValues(PayHisItem payHisItem) {
        txt_preno.setText(payHisItem.PRE_NO);
        txt_jeall.setText(payHisItem.JEALL);
        txt_docname.setText(payHisItem.PAT_NAME);
        // IS_TZ must not be null, since equals is called on it; "1" shows refunded and any other
        // value leaves the status blank.
        txt_statu.setText(payHisItem.IS_TZ.equals("1") ? "已退费" : "");
        txt_time.setText(payHisItem.DJ_TIME);
      }
    }
  }
}
