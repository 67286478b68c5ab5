/*
 * Lists lab reports for the patient card chosen in the card selector, page by page, under sticky
 * month headers, and opens a detail screen for a tapped row. The container's page callback calls
 * netData, which sends the selected card's PAT_ID, the current hospital ID and the page number.
 * The response callback writes into the list held by MyAdapter, replacing it for page one and
 * appending for later pages. Any error or failure empties it. When a PatSelectChangeEvent is
 * posted on the EventBus, the list reloads from page one, which is why onCreate registers and
 * onDestroy unregisters.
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
import com.nj.childhospital.bean.GetLisReportBean;
import com.nj.childhospital.bean.GetLisReportParam;
import com.nj.childhospital.bean.LisReport;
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

public class ReportJianYanListActivity extends CHBaseActivity
{
    PullSticktyListVeiwContainer pullListVeiwContainer;
    PATCardSelectView select_patcard;
    MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration is what lets onEventMainThread be called for PatSelectChangeEvent; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.ch_activity_pat_pullstickty_container);
        setTitles("检验报告");
        setRightHome();
        select_patcard = findView(R.id.select_idcard);
        pullListVeiwContainer = findView(R.id.pullsticktycontainer);

        mAdapter = new MyAdapter();
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setListDividerStyle();
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The tapped object is read back from the list view's adapter and cast to
                // LisReport, which putExtra can carry only as a Serializable or Parcelable.
                LisReport mLis = (LisReport) parent.getAdapter().getItem(position);
                Intent mIntent = new Intent(getBaseContext(), JianYanInfoActivity.class);
                mIntent.putExtra("report", mLis);
                startActivity(mIntent);
            }
        });
        pullListVeiwContainer.setRefreshDataListener(new PullSticktyListVeiwContainer.RefreshDataListener()
        {
            @Override
            public void getCurrentPageData(int pageNo)
            {
                // The page number chosen by the container is passed on unchanged; the callback
                // checks isFirstPageNo to replace or append.
                netData(pageNo);
            }
        });
        // Loads the first page as soon as setup is done.
        pullListVeiwContainer.manualRefresh();
    }

    /**
     * EventBus runs onEventMainThread methods on the main thread, so the reload can touch views
     * here without switching threads.
     */
    public void onEventMainThread(PatSelectChangeEvent event)
    {
        pullListVeiwContainer.manualRefresh();
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void netData(int pageno)
    {
        // With no card chosen there is no PAT_ID, so no request is sent; the pull indicator is
        // stopped by hand because uiFinish will not run.
        if (TextUtils.isEmpty(select_patcard.getValue()))
        {
            Toast.makeText(this, R.string.ch_hint_select_patcard, Toast.LENGTH_SHORT).show();
            pullListVeiwContainer.onRefreshComplete();
            return;
        }
        PatCard patCard = select_patcard.getSelectPatCard();
        GetLisReportParam mParam = GetLisReportParam.build(getBaseContext(), patCard.PAT_ID,
                HPrefenceHelp.getCurHospitalID(getBaseContext()), pageno);
        XMLRequest request = new XMLRequest.Builder<GetLisReportBean>().param(mParam).clazz(GetLisReportBean.class).callback(new UICallBack<GetLisReportBean>(this)
        {

            @Override
            public void uiSucess(GetLisReportBean response)
            {
                // Stores the page total from the response in the container.
                pullListVeiwContainer.setPages(response.root.body.PAGE_COUNT);
                // Page one replaces what is shown: with 10 rows per page, two loaded pages give 20
                // rows, and a later refresh of page one leaves 10.
                if (pullListVeiwContainer.isFirstPageNo())
                {
                    mAdapter.getDatas().clear();
                }
                mAdapter.getDatas().addAll(response.root.body.list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void uiError(String error)
            {
                // Errors clear the whole list whatever page was asked for, then show the message
                // in the container's empty state.
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                pullListVeiwContainer.showEmpty(error);
            }

            @Override
            public void uiFauile(String error)
            {
                mAdapter.getDatas().clear();
                mAdapter.notifyDataSetChanged();
                pullListVeiwContainer.showEmpty(error);
            }

            @Override
            public void uiFinish()
            {
                // Stops the refresh indicator for this request.
                pullListVeiwContainer.onRefreshComplete();
            }
        }.hide()).build();
        addRequest(request);
    }


    /**
     * Shared by rows and sticky headers; the network callback edits its list through getDatas and
     * then calls notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter implements StickyListHeadersAdapter
    {
        List<LisReport> datas = new ArrayList<>();

        public List<LisReport> getDatas()
        {
            return datas;
        }

        public MyAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return datas.size();
        }

        @Override
        public LisReport getItem(int position)
        {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Position doubles as ID, so IDs change when page one replaces the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holer = null;
            // New rows get a ViewHolder stored in the tag, and recycled rows reuse it without new
            // lookups.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_listitem_jianyan, null);
                holer = new ViewHolder(convertView);
                convertView.setTag(holer);
            } else
            {
                holer = (ViewHolder) convertView.getTag();
            }
            holer.setValues(getItem(position));
            return convertView;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent)
        {
            TextView txt_header;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_view_headerstickty, parent, false);
                txt_header = (TextView) convertView.findViewById(R.id.txt_header);
                // The header view's tag stores its TextView directly.
                convertView.setTag(txt_header);
            } else
            {
                txt_header = (TextView) convertView.getTag();
            }
            LisReport lis = getItem(position);
            txt_header.setText(HUtils.formatDateToMonth(lis.APPLY_DATE));
            return convertView;
        }

        @Override
        public long getHeaderId(int position)
        {
            // Headers group by APPLY_DATE, though each row displays TEST_DATE. The month string
            // loses its dashes and is parsed, so "12-34" becomes ID 1234, and an empty month
            // becomes 0, shared by all such rows. Any character other than digits or dashes makes
            // Long.parseLong throw NumberFormatException.
            LisReport lis = getItem(position);
            String time = HUtils.formatDateToMonth(lis.APPLY_DATE);
            return TextUtils.isEmpty(time) ? 0 : Long.parseLong(time.replace("-", ""));
        }
    }

    /**
     * Caches the row's four text views, found once when the row is inflated.
     */
    private class ViewHolder
    {
        public TextView txt_itemname;
        public TextView txt_patname;
        public TextView txt_code;
        public TextView txt_time;

        public ViewHolder(View view)
        {
            txt_itemname = (TextView) view.findViewById(R.id.txt_itemname);
            txt_patname = (TextView) view.findViewById(R.id.txt_patname);
            txt_code = (TextView) view.findViewById(R.id.txt_code);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
        }

        public void setValues(LisReport lis)
        {
            // The row title is the report type, and the time shown is TEST_DATE.
            txt_itemname.setText(lis.REPORT_TYPE);
            // The name is taken from the currently selected card, so all rows show the same name;
            // if no card is selected, the view keeps its previous text.
            PatCard patCard = select_patcard.getSelectPatCard();
            if (patCard != null)
                txt_patname.setText(patCard.PAT_NAME);
            txt_code.setText("(" + lis.REPORT_SN + ")");
            txt_time.setText(lis.TEST_DATE);
        }
    }
}
