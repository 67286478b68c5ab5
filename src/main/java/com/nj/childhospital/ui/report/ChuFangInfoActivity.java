/*
 * Shows the itemized charge lines of one fee record, which arrives in the intent extra "fee".
 * onCreate attaches an adapter to a pull-to-refresh list and asks the container for a first
 * refresh. The refresh listener calls netData, which sends a detail query built from the record's
 * identifiers. On success the callback replaces the adapter's rows with the returned items; on
 * error or failure it empties the rows and shows the message. The page number given to the
 * listener is ignored, so every refresh reloads the whole detail list.
 */
package com.nj.childhospital.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.LisFee;
import com.nj.childhospital.bean.OutFeePayMxQueryBean;
import com.nj.childhospital.bean.OutFeePayMxQueryParam;
import com.nj.childhospital.bean.PayFeeItem;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方明细.
 *
 */
public class ChuFangInfoActivity extends CHBaseActivity {
    PullListVeiwContainer pullListVeiwContainer;
    MyAdapter mAdapter;

    /**
     * The fee record whose details are shown. It is set once in onCreate and read by every netData
     * call, so it must be assigned before the first refresh runs.
     */
    LisFee lisFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_activity_pullcontainer);
        setTitles("收费明细详情");
        setRightHome();

        // This extra is required. netData reads fields from it without a null check.
        lisFee = getIntent().getParcelableExtra("fee");

        pullListVeiwContainer = findView(R.id.pullcontainer);
        mAdapter = new MyAdapter();
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setListDividerStyle();

        // Each pull or manual refresh arrives here. pageNo is dropped because netData takes no
        // page argument.
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                netData();
            }
        });

        // Asks the container for an initial refresh, so the listener above can load the details
        // without the user pulling.
        pullListVeiwContainer.manualRefresh();
    }

    /**
     * Builds the detail query from the fee record's pay, hospital, hospital serial, operation
     * serial and prescription numbers, plus the fixed code "02". It queues the request through
     * addRequest, and the callbacks below update the adapter.
     */
    private void netData() {

        OutFeePayMxQueryParam param
                = OutFeePayMxQueryParam.build(getBaseContext(),
                "02",
                lisFee.PAY_ID,
                lisFee.HOS_ID,
                lisFee.HOS_SN,
                lisFee.OPT_SN,
                lisFee.PRE_NO
        );

        XMLRequest request = new XMLRequest
                .Builder<OutFeePayMxQueryBean>()
                .param(param)
                .clazz(OutFeePayMxQueryBean.class)
                .callback(new UICallBack<OutFeePayMxQueryBean>(this) {
                    @Override
                    public void uiSucess(OutFeePayMxQueryBean response) {

                        // The rows are cleared before the new items are added, so a repeated
                        // refresh replaces the list instead of appending duplicate lines.
                        mAdapter.getDatas().clear();
                        mAdapter.getDatas().addAll(response.root.body.itemList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void uiError(String error) {
                        // Stale rows are removed before the empty view shows the message, so old
                        // charges do not stay visible beside the error.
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
                        // Ends the refresh state that the pull or manualRefresh started, so the
                        // list can be pulled again.
                        pullListVeiwContainer.onRefreshComplete();
                    }
                }.hide()).build();

        addRequest(request);

    }

    /**
     * A plain adapter over the detail items. The activity changes datas through getDatas and must
     * call notifyDataSetChanged after each change.
     */
    private class MyAdapter extends BaseAdapter {

        List<PayFeeItem> datas = new ArrayList<>();

        public List<PayFeeItem> getDatas() {
            return datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public PayFeeItem getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled. A new row is inflated only when no convertView is offered, and
            // its holder is stored as the tag so reused rows skip the findViewById lookups.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_listitem_chufanginfo, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setValues(getItem(position));

            return convertView;
        }


    }

    private class ViewHolder {

        public TextView txt_price;
        public TextView txt_name;

        public ViewHolder(View view) {
            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
        }

        public void setValues(PayFeeItem item) {

            txt_name.setText(item.ITEM_NAME);

            // Joins the unit price, the count with its unit, and the total into one line. For
            // example, COST 2.50, COUNT 3, ITEM_UNIT ml and JE 7.50 give 单价：￥2.50 \t 数量：3ml \t
            // 金额：￥7.50.
            txt_price.setText(String.format("单价：￥%s \t 数量：%s%s \t 金额：￥%s", item.COST, item.COUNT, item.ITEM_UNIT, item.JE));

        }
    }


}
