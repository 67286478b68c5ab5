/*
 * Lists past hospital stays for the patient card chosen in select_patcard. A pull, the first
 * manualRefresh in onCreate, or a PatSelectChangeEvent from EventBus all lead to netdata. netdata
 * either shows a hint when no card is chosen, or hands the chosen card to the adapter and requests
 * that patient's history. The response replaces the adapter's rows, and an error empties the list
 * and shows the message in the container.
 */
package com.nj.childhospital.ui.hospitalized;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetPatHosPastBean;
import com.nj.childhospital.bean.GetPatHosPastParam;
import com.nj.childhospital.bean.HospitalizedHis;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HospitalizedHisActivity extends CHBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.ch_hospitalized_history);
        setTitles(R.string.ch_hospitalized_history);
        setRightHome();
        select_patcard = findView(R.id.select_patcard);
        mAdapter = new HospitalizedHisAdapter(this);
        pullListVeiwContainer = findView(R.id.pullcontainer);
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        // Row taps are accepted but do nothing.
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                // pageNo is ignored, so each refresh asks for the patient's full history.
                netdata();
            }
        });
        pullListVeiwContainer.manualRefresh();
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, between onCreate
     * and onDestroy. A new card choice reloads the list.
     */
    public void onEventMainThread(PatSelectChangeEvent event) {
        pullListVeiwContainer.manualRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void netdata() {
        // With no card value, nothing is requested, and the refresh state is still closed on this
        // path.
        if (TextUtils.isEmpty(select_patcard.getValue())) {
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            pullListVeiwContainer.onRefreshComplete();
        } else {

            PatCard patCard = select_patcard.getSelectPatCard();
            // The adapter receives the card before the request, so rows drawn from the new
            // response see the same card the request used.
            mAdapter.setPatCard(patCard);

            GetPatHosPastParam param = GetPatHosPastParam.build(getBaseContext(), patCard.PAT_ID);
            XMLRequest request = new XMLRequest.Builder<GetPatHosPastBean>().param(param).clazz(GetPatHosPastBean.class).callback(new UICallBack<GetPatHosPastBean>(this) {
                @Override
                public void uiSucess(GetPatHosPastBean response) {
                    List<HospitalizedHis> list = response.root.body.patlist;
                    // The order is clear, then addAll, then notify: the new response replaces the
                    // old rows, and a null or empty list leaves none.
                    mAdapter.clear();
                    if (list != null && !list.isEmpty()) {
                        mAdapter.getDatas().addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void uiError(String error) {
                    // Rows are cleared before showEmpty, so the error message is not shown beside
                    // stale entries from an earlier card.
                    mAdapter.getDatas().clear();
                    mAdapter.notifyDataSetChanged();
                    pullListVeiwContainer.showEmpty(error);
                }


                @Override
                public void uiFinish() {
                    pullListVeiwContainer.onRefreshComplete();
                }
            }.hide()).build();
            addRequest(request);

        }
    }

    HospitalizedHisAdapter mAdapter;

    PullListVeiwContainer pullListVeiwContainer;
    PATCardSelectView select_patcard;

}
