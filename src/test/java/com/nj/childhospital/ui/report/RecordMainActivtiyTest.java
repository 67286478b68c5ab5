package com.nj.childhospital.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.GetregpatinfoParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PullSticktyListVeiwContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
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
            HPrefenceHelp.savePatCards(app, request(GetregpatinfoParam.build(app), GetregpatinfoBean.class));
        }
        Activity main = Robolectric.buildActivity(CHMainActivity.class, new Intent(app, CHMainActivity.class)).setup().get();
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 4, 4);
        Activity record = Robolectric.buildActivity(RecordMainActivtiy.class, shadowOf(main).getNextStartedActivity()).setup().get();
        record.findViewById(cell).performClick();
        return next(record);
    }

    Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    StickyListHeadersListView list(Activity activity, final int count) {
        final StickyListHeadersListView list = ((PullSticktyListVeiwContainer) activity.findViewById(R.id.pullsticktycontainer)).getListView();
        await(new Condition() {
            public boolean met() {
                return list.getAdapter().getCount() == count;
            }
        });
        return list;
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

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        View v = view.findViewById(id);
        return v instanceof CellLeftRightView ? ((CellLeftRightView) v).getValue() : ((TextView) v).getText().toString();
    }

    @Test
    public void labReportsAreGroupedByMonthAndShowTheirResults() {
        Activity lab = openList(true, R.id.v_cell1);
        StickyListHeadersListView list = list(lab, 3);
        assertEquals(Arrays.asList("2016-03", "2016-02"), headers(list));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("血常规", text(first, R.id.txt_itemname));
        assertEquals("张小宝", text(first, R.id.txt_patname));

        list.getWrappedList().performItemClick(null, 1, 1);
        final JianYanInfoActivity info = (JianYanInfoActivity) next(lab);
        await(new Condition() {
            public boolean met() {
                return info.mAdapter.getCount() == 3;
            }
        });
        assertEquals("2016-03-15 09:20", text(info, R.id.v_cell1));
        assertEquals("血常规", text(info, R.id.v_cell3));
        View wbc = info.mAdapter.getView(0, null, info.listView);
        assertEquals("白细胞计数", text(wbc, R.id.txt_testname));
        assertEquals("8.6 10^9/L", text(wbc, R.id.txt_testresult));
        assertEquals("4.0-12.0 10^9/L", text(wbc, R.id.txt_testrefer));

        list.getWrappedList().performItemClick(null, 2, 2);
        final JianYanInfoActivity culture = (JianYanInfoActivity) next(lab);
        await(new Condition() {
            public boolean met() {
                return culture.mAdapter.getCount() == 2;
            }
        });
        View pen = culture.mAdapter.getView(0, null, culture.listView);
        assertEquals("肺炎链球菌", text(pen, R.id.txt_testname));
        assertEquals("参考项：青霉素", text(pen, R.id.txt_refe));
        assertEquals("敏感", text(pen, R.id.txt_testrefer));
    }

    @Test
    public void examReportsShowTheirDetails() {
        Activity exam = openList(true, R.id.v_cell2);
        StickyListHeadersListView list = list(exam, 2);
        assertEquals(Arrays.asList("2016-03", "2016-01"), headers(list));

        list.getWrappedList().performItemClick(null, 1, 1);
        Activity info = next(exam);
        assertEquals("胸部正位片", text(info, R.id.v_cell3));
        assertEquals("张小宝", text(info, R.id.v_cell2));
        assertEquals("支气管炎改变，请结合临床。", text(info, R.id.txt_final));
    }

    @Test
    public void chargeRecordsShowTheirItems() {
        Activity charges = openList(true, R.id.v_cell3);
        StickyListHeadersListView list = list(charges, 2);
        assertEquals("(处方号)P1603150001", text(list.getAdapter().getView(0, null, list), R.id.txt_code));

        list.getWrappedList().performItemClick(null, 1, 1);
        final ChuFangInfoActivity info = (ChuFangInfoActivity) next(charges);
        final ListView items = info.pullListVeiwContainer.getListView();
        await(new Condition() {
            public boolean met() {
                return items.getAdapter().getCount() == 3;
            }
        });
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
        StickyListHeadersListView list = list(lab, 10);
        list.getWrappedList().setSelection(10);
        list(lab, 13);
        assertEquals("血常规", text(list.getAdapter().getView(0, null, list), R.id.txt_itemname));
        assertEquals("(L1601010019)", text(list.getAdapter().getView(12, null, list), R.id.txt_code));
        assertEquals(Arrays.asList("2016-03", "2016-02", "2016-01"), headers(list));
    }
}
