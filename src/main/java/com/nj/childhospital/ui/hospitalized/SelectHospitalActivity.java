/*
 * Lists hospitals and returns the tapped one to the caller as the "hos" extra with RESULT_OK. The
 * list starts from hospitals cached in preferences, and only an empty cache triggers a manual
 * refresh. A refresh reaches netData through the container's refresh listener. netData asks the
 * server for hospitals and replaces the rows only when the response holds at least one. Errors
 * show in the container's empty view, and uiFinish ends the refresh indicator.
 */
package com.nj.childhospital.ui.hospitalized;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalActivity extends CHBaseActivity {
    PullListVeiwContainer pullListVeiwContainer;
    /**
     * Shared by both loaders and the adapter, and always replaced as a whole.
     */
    List<Hospital> datas = new ArrayList<Hospital>();
    HosAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_activity_pullcontainer);
        setTitles("选择医院");
        pullListVeiwContainer = findView(R.id.pullcontainer);
        mAdapter = new HosAdapter();
        pullListVeiwContainer.getListView().setAdapter(mAdapter);

        // pageNo is not used, so each pull reloads the whole list.
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                netData();
            }
        });
        pullListVeiwContainer.setListDividerStyle();
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is shifted by one, so tapping the row at position 1 returns
                // datas.get(0).
                Hospital hospital = mAdapter.getItem(position - 1);
                if (hospital != null) {
                    Intent intent = new Intent();
                    intent.putExtra("hos", hospital);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });


        // Only an empty cached list triggers a network load; a non-empty cache is shown without
        // contacting the server.
        List<Hospital> list = HPrefenceHelp.getHospitals(getBaseContext());
        if (list.isEmpty()) {
            pullListVeiwContainer.manualRefresh();
        } else {
            datas.clear();
            datas.addAll(list);
            mAdapter.notifyDataSetChanged();

        }
    }

    private void netData() {
        GetHospitalParam param = GetHospitalParam.build(getBaseContext(),"","");

        // The callback's hide() is applied before it is attached to the request.
        XMLRequest request = new XMLRequest.Builder<GetHospitalBean>()
                .param(param)
                .clazz(GetHospitalBean.class)
                .callback(new UICallBack<GetHospitalBean>(this) {
                    @Override
                    public void uiSucess(GetHospitalBean response) {
                        List<Hospital> list = response.root.body.list;
                        // A null or empty response keeps the current rows.
                        if (list != null && !list.isEmpty()) {
                            datas.clear();
                            datas.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void uiError(String error) {
                        pullListVeiwContainer.showEmpty(error);
                    }

                    @Override
                    public void uiFinish() {
                        pullListVeiwContainer.onRefreshComplete();
                    }
                }.hide())
                .build();
        addRequest(request);

    }


    /**
     * Reads the outer datas list directly, so changes there appear after notifyDataSetChanged.
     */
    private class HosAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Hospital getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textview = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectHospitalActivity.this).inflate(R.layout.ch_view_listselect_item, null);
                textview = (TextView) convertView.findViewById(R.id.text);
                // The tag holds the TextView itself, with no holder class.
                convertView.setTag(textview);
            } else {
                textview = (TextView) convertView.getTag();
            }
            Hospital item = getItem(position);
            // A null item leaves the recycled row's earlier text in place.
            if (item != null) {
                textview.setText(item.HOS_NAME);
            }
            return convertView;
        }
    }
}
