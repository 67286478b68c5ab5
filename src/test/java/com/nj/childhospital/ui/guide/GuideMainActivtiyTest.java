/*
 * Robolectric tests that drive the guide screen opened from a main-screen tile. Each test taps its
 * cells and checks the screens, intents, dialogs and toasts that follow against rows held by the
 * inherited service fixture. The helpers chain together: startGuide opens the guide, row clicks
 * one of its cells and returns the activity that click started, and openRow waits for a list
 * screen to load and then taps one of its data rows. Tests that change the fixture through set or
 * add do so before startGuide, so the screens load the changed rows.
 */
package com.nj.childhospital.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.HosDept;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.service.HospitalService;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.order.OrderType;
import com.nj.childhospital.ui.order.SCHDeptOrderAcivity;
import com.nj.childhospital.ui.order.SCHDoctorOrderAcivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GuideMainActivtiyTest extends AppTestBase {

    /** The main screen, its tile 7 (导医服务), and the guide screen it opens. */
    GuideMainActivtiy startGuide() {
        // The index is zero-based, so 6 selects the seventh tile.
        return openTile(6, GuideMainActivtiy.class);
    }

    /**
     * Returns whatever activity the click started, as built by the inherited open helper. Callers
     * cast it to the screen they expect, so a wrong id fails as a ClassCastException rather than a
     * failed assertion.
     */
    Activity row(GuideMainActivtiy guide, int id) {
        guide.findViewById(id).performClick();
        return open(guide);
    }

    /** Waits for the list screen's rows, then taps the row at position (0 is the first data row). */
    Activity openRow(final CHBasePullActivity list, int position) {
        // Rows arrive asynchronously. Clicking before the adapter has any would target a position
        // that does not exist yet.
        await(new Condition() {
            public boolean met() {
                return list.mAdapter.getCount() > 0;
            }
        });
        ListView listView = list.pullListVeiwContainer.getListView();
        // performItemClick takes a position in the whole list, headers included. For example, with
        // one header view, data row 0 is list position 1.
        listView.performItemClick(null, position + listView.getHeaderViewsCount(), position);
        return open(list);
    }

    @Test
    public void introductionNavigationMapAndCall() {
        GuideMainActivtiy guide = startGuide();
        Activity intro = row(guide, R.id.v_cell_yyjj);
        assertEquals("南京市儿童医院（广州路院区）", text(intro, R.id.txt_name));
        assertEquals("南京市鼓楼区广州路72号", text(intro, R.id.txt_address));
        // Only the start of the URI the image loader was asked to load into the icon is checked,
        // so anything appended after it does not affect the result.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) intro.findViewById(R.id.image_icon))
                .startsWith("http://127.0.0.1/images/hos101.jpg"));

        assertWebPage(row(guide, R.id.v_cell_yndh), "院内导航", "http://127.0.0.1/navigation/101.html");

        // The map cell does not open a screen of the app. It fires an ACTION_VIEW intent whose URL
        // carries coordinates and the URL-encoded hospital name.
        guide.findViewById(R.id.v_cell_ywdh).performClick();
        Intent map = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // startsWith allows further query parameters after the title.
        assertTrue(map.getDataString().startsWith("http://api.map.baidu.com/marker?location=32.0576,118.7767&title="
                + Uri.encode("南京市儿童医院（广州路院区）")));

        guide.findViewById(R.id.v_cell_lxyy).performClick();
        // The phone cell shows a list dialog rather than dialling at once. Item 1 is the
        // consultation number, and picking it starts ACTION_DIAL with that number as a tel: URI.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("咨询：025-83110001", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(1);
        Intent dial = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:025-83110001", dial.getDataString());
    }

    @Test
    public void anEmptyNavigationUrlIsToldNotOpened() {
        // Blanks the navigation URL on hospital 101's record before the guide opens, so the cell
        // reads the empty value.
        HospitalService.set(service.first("HOS", "HOS_ID", "101"), "HOS_NAVIGATION", "");
        GuideMainActivtiy guide = startGuide();
        guide.findViewById(R.id.v_cell_yndh).performClick();
        assertEquals("没有院内导航数据", ShadowToast.getTextOfLatestToast());
        // The empty URL only produces a toast; no screen is started.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void aDepartmentIsFoundByName() {
        final CHBasePullActivity depts = (CHBasePullActivity) row(startGuide(), R.id.v_cell_ssks);
        // Waits for more than one department so that the search filter has something to narrow.
        // Typing then leaves exactly one row.
        await(new Condition() {
            public boolean met() {
                return depts.mAdapter.getCount() > 1;
            }
        });
        type(depts, R.id.searchView, "呼吸");
        assertEquals(1, depts.mAdapter.getCount());
        // The department screen receives the search order type and the chosen HosDept as extras of
        // its starting intent.
        Intent next = openRow(depts, 0).getIntent();
        assertEquals(SCHDeptOrderAcivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OrderType.SearchDept, next.getSerializableExtra("type"));
        assertEquals("呼吸科", ((HosDept) next.getParcelableExtra("dept")).DEPT_NAME);
    }

    @Test
    public void aDoctorIsFoundByNameAndLeadsToTheSchedule() {
        final SearchDocterActivity search = (SearchDocterActivity) row(startGuide(), R.id.v_cell_ssys);
        await(new Condition() {
            public boolean met() {
                return search.mAdapter.getCount() > 1;
            }
        });
        type(search, R.id.searchView, "王");
        // The right navigation button sends the doctor search. The filtered result arrives
        // asynchronously, hence the wait for one row.
        search.findViewById(R.id.navi_right).performClick();
        awaitCount(search.mAdapter, 1);
        SCHDoctorOrderAcivity schedule = (SCHDoctorOrderAcivity) openRow(search, 0);
        assertEquals(OrderType.SearchDocter, schedule.getIntent().getSerializableExtra("type"));
        HosDoctor doc = schedule.getIntent().getParcelableExtra("doc");
        assertEquals("101", doc.HOS_ID);
        assertTrue(doc.DOC_NAME.contains("王"));
        // The schedule screen's name label shows the doctor passed in the intent.
        assertEquals(doc.DOC_NAME, text(schedule, R.id.txt_name));
    }

    @Test
    public void policyQuestionsAndDisclaimerOpenTheirPages() {
        GuideMainActivtiy guide = startGuide();
        // Row 1 is the second policy and row 0 the first common question. Each row opens a web
        // page whose title and URL come from that row's record.
        assertWebPage(openRow((CHBasePullActivity) row(guide, R.id.v_cell_ybzc), 1),
                "异地就医结算须知", "http://www.example.com/hospital/101/mip/2.html");
        assertWebPage(openRow((CHBasePullActivity) row(guide, R.id.v_cell_cjwt), 0),
                "预约后如何取号？", "http://www.example.com/hospital/101/cp/1.html");

        guide.findViewById(R.id.v_cell_mzsm).performClick();
        // The disclaimer start is asynchronous, so open would find nothing until awaitStarted has
        // seen it.
        awaitStarted(guide);
        assertWebPage(open(guide), "免责声明", "http://www.example.com/hospital/101/disclaimer.html");
    }

    @Test
    public void thePriceCatalogueIsFilteredByItsSearchBox() {
        GoodsCateActivity cates = (GoodsCateActivity) row(startGuide(), R.id.v_cell_wjgs);
        // Waits for all three categories before filtering, so the count of one after typing shows
        // the filter worked.
        awaitCount(cates.mAdapter, 3);
        type(cates, R.id.searchView, "治疗");
        assertEquals(1, cates.mAdapter.getCount());
        GoodsMxActivity items = (GoodsMxActivity) openRow(cates, 0);
        // The item screen's title is the name of the category it was opened from.
        assertEquals("治疗费", text(items, R.id.navi_title));
        assertWebPage(openRow(items, 0), "雾化吸入", "http://www.example.com/hospital/101/goods/0201.html");
    }

    /** Waits for the first page of the list screen, scrolls to its end and waits for all rows. */
    void scrollToTheSecondPage(CHBasePullActivity list, int all) {
        // Twenty rows is the first page. Selecting position 20 scrolls to its end, which makes the
        // list request the next page; waiting for all proves the second page was appended, not
        // swapped in.
        awaitCount(list.mAdapter, 20);
        list.pullListVeiwContainer.getListView().setSelection(20);
        awaitCount(list.mAdapter, all);
    }

    @Test
    public void policiesAndPriceItemsAppendTheirSecondPage() {
        // Adds twenty policies and twenty price items for i from 3 to 22. Together with the rows
        // already present, this gives 22 policies and 21 items in category 02, which are the
        // totals checked below.
        for (int i = 3; i <= 22; i++) {
            service.add("MIP", "HOS_ID", "101", "MIP_ID", "" + i, "TITLE", "政策" + i, "URL", "http://www.example.com/mip/" + i);
            service.add("ITEM", "HOS_ID", "101", "CATE_CODE", "02", "CATE_LIST_CODE", "02" + i, "CATE_LIST_NAME", "治疗" + i,
                    "URL", "http://www.example.com/goods/02" + i);
        }
        GuideMainActivtiy guide = startGuide();
        scrollToTheSecondPage((CHBasePullActivity) row(guide, R.id.v_cell_ybzc), 22);
        GoodsCateActivity cates = (GoodsCateActivity) row(guide, R.id.v_cell_wjgs);
        awaitCount(cates.mAdapter, 3);
        // Row 1 is the second category, code 02, which holds the added items.
        scrollToTheSecondPage((GoodsMxActivity) openRow(cates, 1), 21);
    }

    @Test
    public void feedbackIsCheckedThenSent() {
        // Signing in first is what prefills the phone field from the saved user data.
        signIn();
        FeedBackActivity feedback = (FeedBackActivity) row(startGuide(), R.id.v_cell_yjfk);
        EditText phone = (EditText) feedback.findViewById(R.id.edit_phone);
        EditText text = (EditText) feedback.findViewById(R.id.edit_txt);
        assertEquals("13800138000", phone.getText().toString());

        // Checks run in order: an empty text is refused before the phone is looked at, and then a
        // seven-digit phone is refused.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        text.setText("挂号页面的科室介绍太简单");
        phone.setText("1380013");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确电话号码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored a feedback row.
        assertNull(service.first("FB"));

        phone.setText("13900139000");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The submission is asynchronous, so the success toast has to be awaited.
        awaitToast("提交成功，感谢您的反馈意见！");
        // The stored row is looked up by the corrected phone, which shows the edited number, not
        // the prefilled one, was sent.
        assertEquals("挂号页面的科室介绍太简单", HospitalService.text(service.first("FB", "MOBILE_NO", "13900139000"), "TEXT"));
    }
}
