/*
 * Shows one lab test report. The header cells come from the LisReport in the extra "report", and
 * onCreate loads the result rows once through netData. The response holds two lists, ordinary
 * items and bacterial items. The success callback maps both into the shared ReportItem shape, so
 * one adapter and one row layout can show them, with ordinary items first. Only uiSucess is
 * overridden here, so an error or failure leaves the list unchanged.
 */
package com.nj.childhospital.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetLisResultMXBean;
import com.nj.childhospital.bean.GetLisResultMXParam;
import com.nj.childhospital.bean.LisReport;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import java.util.ArrayList;
import java.util.List;

/**
 * 检验报告详情
 *
 */
public class JianYanInfoActivity extends CHBaseActivity {
    /**
     * Supplies the header values and the identifiers that the detail query needs.
     */
    LisReport lisReport;

    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightView v_cell4;

    ListView listView;

    ListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_report_jianyaninfo);
        setTitles("检验报告详情");
        setRightHome();

        lisReport = getIntent().getParcelableExtra("report");

        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell4 = findView(R.id.v_cell4);
        listView = findView(R.id.listview);


        v_cell1.setValue(lisReport.TEST_DATE);
        v_cell2.setValue(lisReport.PAT_NAME);
        v_cell3.setValue(lisReport.REPORT_TYPE);
        v_cell4.setValue(lisReport.REPORT_DATE);

        mAdapter = new ListAdapter();
        listView.setAdapter(mAdapter);

        // Loads once. This screen has no pull-to-refresh, so the results are fetched only when the
        // activity is created.
        netData();
    }

    /**
     * Queries the result details by patient ID, hospital ID, hospital serial and report serial
     * taken from lisReport, then queues the request with addRequest.
     */
    private void netData() {

        GetLisResultMXParam param
                = GetLisResultMXParam.build(getBaseContext(),
                lisReport.PAT_ID,
                lisReport.HOS_ID,
                lisReport.HOS_SN,
                lisReport.REPORT_SN
        );

        XMLRequest request = new XMLRequest
                .Builder<GetLisResultMXBean>()
                .param(param)
                .clazz(GetLisResultMXBean.class)
                .callback(new UICallBack<GetLisResultMXBean>(this) {
                    @Override
                    public void uiSucess(GetLisResultMXBean response) {

                        List<GetLisResultMXBean.LisReportCommon> commonList = response.root.body.commonList;
                        // Cleared once before both loops, so the ordinary and bacterial rows end
                        // up together in one fresh list.
                        mAdapter.getDatas().clear();

                        for (GetLisResultMXBean.LisReportCommon common : commonList) {
                            // Maps an ordinary item. The value and the reference range each get
                            // the unit appended. For example, ITEM_VALUE 5.2, ITEM_REFRENCE
                            // 3.5-5.5 and ITEM_UNIT mmol/L give 5.2 mmol/L and 3.5-5.5 mmol/L,
                            // shown under the fixed label 参考范围.
                            ReportItem com = new ReportItem(common.ITEM_NAME,
                                    String.format("%s %s", common.ITEM_VALUE, common.ITEM_UNIT),
                                    "参考范围",
                                    String.format("%s %s", common.ITEM_REFRENCE, common.ITEM_UNIT));

                            mAdapter.getDatas().add(com);
                        }

                        List<GetLisResultMXBean.LisReporBacterial> bacterialList = response.root.body.bacterialList;

                        for (GetLisResultMXBean.LisReporBacterial bacterial : bacterialList) {
                            // Maps a bacterial item. The bacterium name becomes the title and the
                            // value is kept unchanged. The label names the tested item, and the
                            // test result fills the reference slot.
                            ReportItem bac = new ReportItem(bacterial.BACT_NAME,
                                    bacterial.ITEM_VALUE,
                                    "参考项：" + bacterial.ITEM_NAME,
                                    bacterial.TEST_RESULT);

                            mAdapter.getDatas().add(bac);
                        }

                        // A single notify after both lists are appended, so the view redraws once.
                        mAdapter.notifyDataSetChanged();

                    }
                }).build();

        addRequest(request);

    }

    /**
     * Backs the result list with ReportItem rows. netData fills datas through getDatas and then
     * notifies the adapter.
     */
    class ListAdapter extends BaseAdapter {

        List<ReportItem> datas = new ArrayList<>();

        public List<ReportItem> getDatas() {
            return datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public ReportItem getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycles rows. A row is inflated only when convertView is null, and its holder is
            // kept as the tag for reuse.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_listitem_jianyaninfo, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setValue(getItem(position));

            return convertView;
        }
    }

    class ViewHolder {

        TextView txt_testname;
        TextView txt_testresult;
        TextView txt_testrefer;
        TextView txt_refe;

        public ViewHolder(View view) {
            txt_testname = (TextView) view.findViewById(R.id.txt_testname);
            txt_testresult = (TextView) view.findViewById(R.id.txt_testresult);
            txt_testrefer = (TextView) view.findViewById(R.id.txt_testrefer);
            txt_refe = (TextView) view.findViewById(R.id.txt_refe);

        }

        /**
         * The fields are not in constructor order. testRefre, the reference value, goes to
         * txt_testrefer, and refrename, the label text, goes to txt_refe.
         */
        public void setValue(ReportItem item) {
            txt_testname.setText(item.testName);
            txt_testresult.setText(item.testResult);
            txt_testrefer.setText(item.testRefre);
            txt_refe.setText(item.refrename);

        }
    }

    /**
     * The display row shared by both item kinds: testName is the title, testResult the value,
     * refrename the label text, and testRefre the reference value.
     */
    class ReportItem {
        public String testName;
        public String testResult;
        public String refrename;
        public String testRefre;

        public ReportItem(String testName, String testResult, String refrename, String testRefre) {
            this.testName = testName;
            this.testResult = testResult;
            this.refrename = refrename;
            this.testRefre = testRefre;

        }
    }
}
