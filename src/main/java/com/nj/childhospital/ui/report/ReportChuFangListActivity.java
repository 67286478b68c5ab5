/*
 * Lists the selected patient's fee records page by page, grouped under sticky month headers, and
 * opens the detail screen for a tapped record. Each pull or manual refresh calls netData with the
 * container's page number. A patient-change event from EventBus starts a fresh refresh. netData
 * needs a chosen patient card and queries with that card's patient ID and the current hospital ID.
 * On success it stores the page count, then replaces the rows on the first page or appends them on
 * later pages. The activity registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.nj.childhospital.ui.report;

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

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.LisFee;
import com.nj.childhospital.bean.OutFeeDaQueryBean;
import com.nj.childhospital.bean.OutFeeDaQueryParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PATCardSelectView;
import com.nj.childhospital.widget.PullSticktyListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收费明细列表.
 *
 */
public class ReportChuFangListActivity extends CHBaseActivity {

    PullSticktyListVeiwContainer pullListVeiwContainer;
    MyAdapter mAdapter;
    PATCardSelectView select_patcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the unregister in onDestroy. Without that call, the bus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);

        setContentView(R.layout.ch_activity_pat_pullstickty_container);
        setTitles("收费明细");
        setRightHome();

        select_patcard = findView(R.id.select_idcard);

        pullListVeiwContainer = findView(R.id.pullsticktycontainer);
        mAdapter = new MyAdapter();
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setListDividerStyle();

        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the tapped record through the list's adapter and passes it under "fee",
                // the key that ChuFangInfoActivity reads.
                LisFee fee = (LisFee) parent.getAdapter().getItem(position);

                Intent intent = new Intent(getBaseContext(), ChuFangInfoActivity.class);
                intent.putExtra("fee", fee);
                startActivity(intent);
            }
        });

        pullListVeiwContainer.setRefreshDataListener(new PullSticktyListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                // Passes the container's current page number straight into the query.
                netData(pageNo);
            }
        });

        pullListVeiwContainer.manualRefresh();
    }

    /**
     * EventBus calls this on the main thread when the patient selection changes, so the list
     * reloads for the newly chosen patient.
     */
    public void onEventMainThread(PatSelectChangeEvent event) {
        pullListVeiwContainer.manualRefresh();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void netData(int pageNo) {
        // Without a selected card, no request is sent. The user sees a hint, and the refresh is
        // ended here because no request callback will run to end it.
        if (TextUtils.isEmpty(select_patcard.getValue())) {
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            pullListVeiwContainer.onRefreshComplete();
        } else {

            PatCard card = select_patcard.getSelectPatCard();
            // The hospital ID is read from preferences, not from the card, so the query uses
            // whichever hospital is current.
            OutFeeDaQueryParam param = OutFeeDaQueryParam.build(getBaseContext(), card.PAT_ID, HPrefenceHelp.getCurHospitalID(getBaseContext()), pageNo);
            XMLRequest request = new XMLRequest
                    .Builder<OutFeeDaQueryBean>()
                    .param(param)
                    .clazz(OutFeeDaQueryBean.class)
                    .callback(new UICallBack<OutFeeDaQueryBean>(this) {
                        @Override
                        public void uiSucess(OutFeeDaQueryBean response) {
                            // The page count from the response is handed to the container before
                            // the first-page check below.
                            pullListVeiwContainer.setPages(response.root.body.PAGE_COUNT);

                            // The first page replaces the rows, and later pages append. With pages
                            // 1 and 2 returning 10 records each, the adapter holds 10 rows and
                            // then 20.
                            if (pullListVeiwContainer.isFirstPageNo()) {
                                mAdapter.getDatas().clear();
                            }
                            mAdapter.getDatas().addAll(response.root.body.list);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void uiError(String error) {
                            // On error or failure, all loaded pages are dropped and the empty view
                            // shows the message instead of stale records.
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
                            // Ends the refresh state after the request completes, so the list can
                            // be pulled again.
                            pullListVeiwContainer.onRefreshComplete();
                        }
                    }.hide()).build();

            addRequest(request);

        }

    }

    /**
     * Also implements StickyListHeadersAdapter. Neighbouring rows with the same header ID are
     * grouped under one header view.
     */
    private class MyAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        List<LisFee> datas = new ArrayList<>();

        public List<LisFee> getDatas() {
            return datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public LisFee getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_listitem_reportchufang, null);

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setValues(getItem(position));

            return convertView;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {

            // Header views are reused. Their TextView is stored as the tag, so a recycled header
            // skips the lookup.
            TextView txt_header;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_view_headerstickty, parent, false);
                txt_header = (TextView) convertView.findViewById(R.id.txt_header);
                convertView.setTag(txt_header);
            } else {
                txt_header = (TextView) convertView.getTag();
            }

            LisFee report = getItem(position);

            // The header text is DJ_TIME reduced to a month by HUtils.formatDateToMonth.
            // getHeaderId uses the same value, so the header text and the grouping stay in step.
            txt_header.setText(HUtils.formatDateToMonth(report.DJ_TIME));

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {

            LisFee report = getItem(position);
            String value = HUtils.formatDateToMonth(report.DJ_TIME);

            // Turns the month string into a numeric ID by removing dashes, so a YYYY-MM value
            // becomes the number YYYYMM. An empty value maps to 0, which groups such records under
            // one header. The string must contain only digits once the dashes are removed.
            return !TextUtils.isEmpty(value) ? Long.parseLong(value.replace("-", "")) : 0;
        }
    }

    private class ViewHolder {

        public TextView txt_code;
        public TextView txt_name;

        public ViewHolder(View view) {
            txt_code = (TextView) view.findViewById(R.id.txt_code);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
        }

        public void setValues(LisFee item) {

            txt_name.setText(item.PAT_NAME);
            // Shows the patient name, and the prescription number after the label (处方号).
            txt_code.setText("(处方号)" + item.PRE_NO);
        }
    }

}
