/*
 * Lists the waiting records for the patient card chosen in the PATCardSelectView, in a
 * pull-to-refresh list with sticky headers. The container asks for a page through
 * getCurrentPageData, which runs netData. The reply fills MyOrderWaitListAdapter: the first page
 * replaces its rows and later pages append to them. The activity is registered with EventBus from
 * onCreate to onDestroy, so a PatSelectChangeEvent, such as the one posted after a cancel in
 * MyOrderWaitInfoActivity, triggers a fresh refresh. Tapping a row opens MyOrderWaitInfoActivity
 * for that record.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetApptWaitListBean;
import com.nj.childhospital.bean.GetApptWaitListParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullSticktyListVeiwContainer;

import de.greenrobot.event.EventBus;

/**
 * 我的预约等待记录
 */
public class MyOrderWaitListActivity extends CHBaseActivity {

    PATCardSelectView select_patcard;
    PullSticktyListVeiwContainer pullListVeiwContainer;
    /**
     * The adapter's backing list is changed directly from the request callbacks in netData, each
     * time followed by notifyDataSetChanged.
     */
    MyOrderWaitListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; onEventMainThread is the handler that receives
        // events while registered.
        EventBus.getDefault().register(this);

        setContentView(R.layout.ch_activity_pat_pullstickty_container);
        setTitles("我的预约等待记录");
        setRightHome();

        select_patcard = findView(R.id.select_idcard);
        pullListVeiwContainer = findView(R.id.pullsticktycontainer);
        mAdapter = new MyOrderWaitListAdapter(this);
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setListDividerStyle();
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RegisterWait registerWait = (RegisterWait) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getBaseContext(), MyOrderWaitInfoActivity.class);
                // Sent as a Parcelable under "order", the key MyOrderWaitInfoActivity reads back
                // with getParcelableExtra.
                intent.putExtra("order", registerWait);
                startActivity(intent);
            }
        });

        pullListVeiwContainer.setRefreshDataListener(new PullSticktyListVeiwContainer.RefreshDataListener() {

            @Override
            public void getCurrentPageData(int pageNo) {
                // The container supplies the page to load; whether rows are replaced or appended
                // is decided in netData through isFirstPageNo.
                netData(pageNo);
            }
        });

        // 触发一次刷新
        pullListVeiwContainer.manualRefresh();
    }

    /**
     * 当发生选择改变时,就必须要进行重新的网络请求 就诊卡更改
     */
    public void onEventMainThread(PatSelectChangeEvent event) {
        // Any card or data change restarts from a manual refresh, so the list is rebuilt for the
        // current card.
        pullListVeiwContainer.manualRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取数据
     */
    private void netData(int pageNo) {
        // 获取信息
        if (TextUtils.isEmpty(select_patcard.getValue())) {
            // With no card selected, no request is sent, but onRefreshComplete is still called so
            // the refresh indicator stops.
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            pullListVeiwContainer.onRefreshComplete();
        } else {
            PatCard patCard = select_patcard.getSelectPatCard();
            // The request is keyed only by the selected card's PAT_ID.
            GetApptWaitListParam param = GetApptWaitListParam.build(getBaseContext(), patCard.PAT_ID);
            XMLRequest request = new XMLRequest.Builder<GetApptWaitListBean>().param(param).clazz(GetApptWaitListBean.class)
                    .callback(new UICallBack<GetApptWaitListBean>(this) {

                        @Override
                        public void uiSucess(GetApptWaitListBean response) {
                            // On the first page old rows are cleared, so a refresh after a card
                            // change shows only the new card's records; later pages append to what
                            // is there.
                            if (pullListVeiwContainer.isFirstPageNo()) {
                                mAdapter.getDatas().clear();
                            }
                            mAdapter.getDatas().addAll(response.root.body.list);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void uiError(String error) {
                            // On error the list is emptied whatever the page, and the error text
                            // is shown in the container's empty state.
                            mAdapter.getDatas().clear();
                            mAdapter.notifyDataSetChanged();
                            pullListVeiwContainer.showEmpty(error);
                        }

                        @Override
                        public void uiFinish() {
                            // Stopping the refresh indicator here covers the request's end rather
                            // than a single outcome.
                            pullListVeiwContainer.onRefreshComplete();
                        }
                    }.hide()).build();
            addRequest(request);
        }
    }
}
