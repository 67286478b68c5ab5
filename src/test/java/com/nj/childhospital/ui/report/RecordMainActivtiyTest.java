package com.nj.childhospital.ui.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordMainActivtiyTest extends AppTestBase {

    /** Signed in with the saved patients (when withPatient), tile 5, then the record screen's cell. */
    Activity openList(boolean withPatient, int cell) {
        signIn();
        if (withPatient) {
            savePatients();
        }
        Activity record = openTile(4, RecordMainActivtiy.class);
        record.findViewById(cell).performClick();
        return open(record);
    }

    /** The month headers of the list, in order */
    List<String> headers(StickyListHeadersListView list) {
        StickyListHeadersAdapter adapter = list.getAdapter();
        List<String> headers = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                headers.add(text(adapter.getHeaderView(i, null, list), R.id.txt_header));
            }
        }
        return headers;
    }

    @Test
    public void labReportsAreGroupedByMonthAndShowTheirResults() {
        Activity lab = openList(true, R.id.v_cell1);
        StickyListHeadersListView list = stickyList(lab, 3);
        assertEquals(Arrays.asList("2016-03", "2016-02"), headers(list));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("血常规", text(first, R.id.txt_itemname));
        assertEquals("张小宝", text(first, R.id.txt_patname));

        list.getWrappedList().performItemClick(null, 1, 1);
        JianYanInfoActivity info = (JianYanInfoActivity) open(lab);
        awaitCount(info.mAdapter, 3);
        assertEquals("2016-03-15 09:20", text(info, R.id.v_cell1));
        assertEquals("血常规", text(info, R.id.v_cell3));
        View wbc = info.mAdapter.getView(0, null, info.listView);
        assertEquals("白细胞计数", text(wbc, R.id.txt_testname));
        assertEquals("8.6 10^9/L", text(wbc, R.id.txt_testresult));
        assertEquals("4.0-12.0 10^9/L", text(wbc, R.id.txt_testrefer));

        list.getWrappedList().performItemClick(null, 2, 2);
        JianYanInfoActivity culture = (JianYanInfoActivity) open(lab);
        awaitCount(culture.mAdapter, 2);
        View pen = culture.mAdapter.getView(0, null, culture.listView);
        assertEquals("肺炎链球菌", text(pen, R.id.txt_testname));
        assertEquals("参考项：青霉素", text(pen, R.id.txt_refe));
        assertEquals("敏感", text(pen, R.id.txt_testrefer));
    }

    @Test
    public void examReportsShowTheirDetails() {
        Activity exam = openList(true, R.id.v_cell2);
        StickyListHeadersListView list = stickyList(exam, 2);
        assertEquals(Arrays.asList("2016-03", "2016-01"), headers(list));

        list.getWrappedList().performItemClick(null, 1, 1);
        Activity info = open(exam);
        assertEquals("胸部正位片", text(info, R.id.v_cell3));
        assertEquals("张小宝", text(info, R.id.v_cell2));
        assertEquals("支气管炎改变，请结合临床。", text(info, R.id.txt_final));
    }

    @Test
    public void chargeRecordsShowTheirItems() {
        Activity charges = openList(true, R.id.v_cell3);
        StickyListHeadersListView list = stickyList(charges, 2);
        assertEquals("(处方号)P1603150001", text(list.getAdapter().getView(0, null, list), R.id.txt_code));

        list.getWrappedList().performItemClick(null, 1, 1);
        ChuFangInfoActivity info = (ChuFangInfoActivity) open(charges);
        ListView items = awaitRows(info.pullListVeiwContainer.getListView(), 2);
        View drug = items.getAdapter().getView(2, null, items);
        assertEquals("小儿氨酚黄那敏颗粒", text(drug, R.id.txt_name));
        assertEquals("单价：￥9.80 \t 数量：2盒 \t 金额：￥19.60", text(drug, R.id.txt_price));
    }

    @Test
    public void noPatientGivesItsMessageAndASecondPageAppendsBelowTheFirst() {
        openList(false, R.id.v_cell1);
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());

        for (int i = 10; i < 20; i++) {
            service.add("LISREPORT", "SFZ_NO", "320102201503152027", "HOS_ID", "101", "REPORT_SN", "L16010100" + i,
                    "REPORT_TYPE", "尿常规", "APPLY_DATE", "2016-01-" + i);
        }
        Activity lab = openList(true, R.id.v_cell1);
        StickyListHeadersListView list = stickyList(lab, 10);
        list.getWrappedList().setSelection(10);
        stickyList(lab, 13);
        assertEquals("血常规", text(list.getAdapter().getView(0, null, list), R.id.txt_itemname));
        assertEquals("(L1601010019)", text(list.getAdapter().getView(12, null, list), R.id.txt_code));
        assertEquals(Arrays.asList("2016-03", "2016-02", "2016-01"), headers(list));
    }
}
