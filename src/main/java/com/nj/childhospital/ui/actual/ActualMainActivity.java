/*
 * Shows the user's live queue entries in a pull-to-refresh list, and offers two buttons that lead
 * into department browsing. Each refresh sends one XML request, and its callback replaces the
 * adapter's contents with the response's list. On error or failure the rows are dropped and the
 * message appears in the container's empty view. Both buttons open DepartMentsListActivity and
 * differ only in the OrderType passed under the "type" key.
 */
package com.nj.childhospital.ui.actual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ActualWait;
import com.nj.childhospital.bean.GetoutQueuemyBean;
import com.nj.childhospital.bean.GetoutQueuemyParam;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.ui.order.OrderType;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.util.List;

/**
 * 用户实时叫号
 */
public class ActualMainActivity extends CHBaseActivity implements View.OnClickListener {
    PullListVeiwContainer pullListVeiwContainer;
    ActuralListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_actual_main);
        setTitles("实时叫号");
        findViewById(R.id.layout_zhuanjia).setOnClickListener(this);
        findViewById(R.id.layout_putong).setOnClickListener(this);

        // The adapter owns the row list that the callbacks in netData clear and refill. It is
        // attached to the container's ListView once and reused for every refresh.
        mAdapter = new ActuralListAdapter(getBaseContext());
        pullListVeiwContainer = findView(R.id.pullcontainer);
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setStartMode();
        // pageNo is ignored, so every page request reloads the same full list and never appends to
        // it.
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                netData();
            }
        });
        pullListVeiwContainer.manualRefresh();
    }

    private void netData() {
        GetoutQueuemyParam param = GetoutQueuemyParam.build(getBaseContext());
        XMLRequest request = new XMLRequest.Builder()
                .param(param)
                .clazz(GetoutQueuemyBean.class)
                .callback(new UICallBack<GetoutQueuemyBean>(this) {
                    @Override
                    public void uiSucess(GetoutQueuemyBean response) {
                        List<ActualWait> list = response.root.body.list;
                        // Clearing first means a null or empty list in the response leaves the
                        // screen empty instead of keeping stale rows from the previous refresh.
                        mAdapter.getDatas().clear();
                        if (null != list && !list.isEmpty()) {
                            mAdapter.getDatas().addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void uiError(final String message) {
                        // Error and failure are handled the same way: old rows are dropped so they
                        // don't appear next to the empty-state message.
                        mAdapter.getDatas().clear();
                        mAdapter.notifyDataSetChanged();
                        pullListVeiwContainer.showEmpty(message);
                    }

                    @Override
                    public void uiFauile(final String msg) {
                        mAdapter.getDatas().clear();
                        mAdapter.notifyDataSetChanged();
                        pullListVeiwContainer.showEmpty(msg);
                    }

                    @Override
                    public void uiFinish() {
                        pullListVeiwContainer.onRefreshComplete();
                    }
                }.hide()).build();
        addRequest(request);
    }

    @Override
    public void onClick(View v) {
        // The two branches build the same Intent, and only the OrderType value stored under "type"
        // differs between the buttons.
        if (v.getId() == R.id.layout_zhuanjia) {
            Intent intent = new Intent(ActualMainActivity.this, DepartMentsListActivity.class);
            intent.putExtra("type", OrderType.ActuralExpert);
            startActivity(intent);
        } else if (v.getId() == R.id.layout_putong) {
            Intent intent = new Intent(ActualMainActivity.this, DepartMentsListActivity.class);
            intent.putExtra("type", OrderType.ActuralDept);
            startActivity(intent);
        }
    }
}
