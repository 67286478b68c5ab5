/*
 * Robolectric tests for the inpatient screens: the list of current stays, a stay's deposits and
 * fees, binding a stay by hospital and inpatient number, past stays, and booking an admission with
 * its checks. hosMain signs in, saves the patients and opens the fourth main-screen tile before a
 * test starts. Screens started for a result, such as the department list and the hospital
 * selector, are built by hand from the captured intent, and their result is passed back with
 * receiveResult. The last test saves the user, patients and hospital step by step, so the order of
 * those saves decides which check the submit button reports.
 */
package com.nj.childhospital.ui.hospitalized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

public class HospitalizedTest extends AppTestBase {

    /** Signed in with the patients saved, tile 4 of the main screen, its stays loaded. */
    HosMainActivity hosMain() {
        signIn();
        savePatients();
        // The index is zero-based, so 3 is the fourth tile.
        HosMainActivity hosMain = openTile(3, HosMainActivity.class);
        awaitCount(hosMain.mAdapter, 1);
        return hosMain;
    }

    HospitalizeDetailActivity detail(HosMainActivity hosMain, int row) {
        ((PullListVeiwContainer) hosMain.findViewById(R.id.pullcontainer)).getListView().performItemClick(null, row + 1, row + 1);
        final HospitalizeDetailActivity detail = open(hosMain, HospitalizeDetailActivity.class);
        // Fee rows are added only when the detail response arrives, so a non-empty fee layout
        // means the screen has loaded.
        await(new Condition() {
            public boolean met() {
                return detail.layout_fee.getChildCount() > 0;
            }
        });
        return detail;
    }

    /** Picks a department of the order screen's hospital through DepartMentsListActivity. */
    void pickDept(HospitalizedOrderActivity order) {
        order.v_cell2.performClick();
        // Built from the intent that was started for a result, the department list receives the
        // same extras the order screen sent. Its result is then handed back with the original
        // intent, so the order screen sees the matching request.
        ShadowActivity.IntentForResult forResult = shadowOf(order).getNextStartedActivityForResult();
        DepartMentsListActivity depts = Robolectric.buildActivity(DepartMentsListActivity.class, forResult.intent).setup().get();
        pickFirstRow(depts.pullListVeiwContainer.getListView());
        shadowOf(order).receiveResult(forResult.intent, shadowOf(depts).getResultCode(), shadowOf(depts).getResultIntent());
    }

    /** Sets the admission date in the date dialog, days from today. */
    static void pickDate(HospitalizedOrderActivity order, int days) {
        // Calendar.add rolls over month and year ends. For example, three days after January 30
        // gives February 2.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        chooseDate(order.v_cell3, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    static void submit(HospitalizedOrderActivity order) {
        View desc = order.findViewById(R.id.edit_desc);
        // The submit button is found as the view right after the description field in the same
        // parent. Reordering that layout would click a different view.
        ViewGroup form = (ViewGroup) desc.getParent();
        form.getChildAt(form.indexOfChild(desc) + 1).performClick();
    }

    @Test
    public void aStayShowsItsDepositsAndFeesInFullAndOpensTheDepositPayment() {
        HosMainActivity hosMain = hosMain();
        HospitalizeDetailActivity detail = detail(hosMain, 0);
        assertEquals("张小宝", detail.v_cell1.getValue());
        assertEquals("南京市儿童医院（广州路院区）", detail.v_cell3.getValue());
        assertEquals("2024001", detail.v_cell4.getValue());
        // The balance is deposits minus fees: 5000.00 - 2935.50 = 2064.50.
        assertEquals("合计：5000.00", detail.txt_paycount.getText().toString());
        assertEquals("余额：2064.50", detail.txt_payyet.getText().toString());
        assertEquals("合计：2935.50", detail.txt_feecount.getText().toString());
        // The detail shows four rows of deposits and four of fees, while the full lists opened
        // below hold five. The fifth row only appears on those screens.
        assertEquals(4, detail.layout_pay.getChildCount());
        assertEquals(4, detail.layout_fee.getChildCount());

        detail.btn_more_pay.performClick();
        HosDetailPayListActivty pays = open(detail, HosDetailPayListActivty.class);
        assertEquals("合计：5000.00", text(pays, R.id.txt_count));
        LinearLayout rows = (LinearLayout) pays.findViewById(R.id.layout_list);
        assertEquals(5, rows.getChildCount());
        // Child 4 is the fifth and last row.
        assertEquals("2024-05-14", text(rows.getChildAt(4), R.id.txt_paytime));
        assertEquals("￥500.00", text(rows.getChildAt(4), R.id.txt_paymoney));

        detail.btn_more_fee.performClick();
        HosDetailFeeListActivty fees = open(detail, HosDetailFeeListActivty.class);
        assertEquals("合计：2935.50", text(fees, R.id.txt_count));
        rows = (LinearLayout) fees.findViewById(R.id.layout_list);
        assertEquals(5, rows.getChildCount());
        assertEquals("化验费", text(rows.getChildAt(4), R.id.txt_feename));

        // Paying the deposit starts the payment screen with business type 3, the stay's patient id
        // and the inpatient payment state.
        detail.btn_pay.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("BIZ_TYPE"));
        assertEquals("11", pay.getStringExtra("PAT_ID"));
        assertEquals(PaymentState.Hospatialied, pay.getSerializableExtra("state"));
    }

    HosBindQueryActivity bindQuery(HosMainActivity hosMain, int hospitalRow, String hosNo) {
        // The bind screen starts with the signed-in user's default patient already selected on its
        // card.
        hosMain.findViewById(R.id.navi_right).performClick();
        HosBindQueryActivity bind = open(hosMain, HosBindQueryActivity.class);
        assertEquals("张小宝", bind.select_patcard.getSelectPatCard().PAT_NAME);
        bind.v_cell1.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(bind).getNextStartedActivityForResult();
        SelectHospitalActivity select = Robolectric.buildActivity(SelectHospitalActivity.class, forResult.intent).setup().get();
        ((PullListVeiwContainer) select.findViewById(R.id.pullcontainer)).getListView().performItemClick(null, hospitalRow + 1, hospitalRow + 1);
        shadowOf(bind).receiveResult(forResult.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        bind.v_cell2.setValue(hosNo);
        // The query is only sent here; callers wait for the dialog or the toast it leads to.
        bind.findViewById(R.id.btn_query).performClick();
        return bind;
    }

    @Test
    public void bindingAnInpatientListsTheStay() {
        HosMainActivity hosMain = hosMain();
        HosBindQueryActivity bind = bindQuery(hosMain, 1, "2024017");
        assertEquals("南京市儿童医院（河西院区）", bind.v_cell1.getValue());
        await(new Condition() {
            public boolean met() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // ProgressDialog is itself an AlertDialog, so the wait skips the loading dialog
                // and stops at the confirmation that follows it.
                return dialog != null && !(dialog instanceof ProgressDialog);
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message is passed as the assertion text, so a failure shows what the dialog actually
        // said.
        assertTrue(message, message.contains("姓名：张小宝") && message.contains("住院号：2024017") && message.contains("入院时间：2024-05-20"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("绑定成功");

        // peek leaves the intent queued, so open can still take it afterwards. CLEAR_TOP brings
        // back the existing main screen instead of stacking another one.
        Intent back = shadowOf(bind).peekNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        HosMainActivity reloaded = open(bind, HosMainActivity.class);
        // The reloaded list holds the original stay and the bound one, at index 1.
        awaitCount(reloaded.mAdapter, 2);
        assertEquals("南京市儿童医院（河西院区）", reloaded.mAdapter.getItem(1).HOS_NAME);
        // its four fees are all shown, without "more"
        HospitalizeDetailActivity detail = detail(reloaded, 1);
        assertEquals("2024017", detail.v_cell4.getValue());
        assertEquals(4, detail.layout_fee.getChildCount());
        assertEquals(View.GONE, detail.btn_more_fee.getVisibility());
    }

    @Test
    public void anUnknownHospitalisationNumberIsRefused() {
        // Same steps with the first hospital and a number that has no stay: only a toast results.
        bindQuery(hosMain(), 0, "2099999");
        awaitToast("未查到该住院号的住院信息");
    }

    @Test
    public void pastStaysOfThePatient() {
        HosMainActivity hosMain = hosMain();
        hosMain.findViewById(R.id.btn_his).performClick();
        HospitalizedHisActivity his = open(hosMain, HospitalizedHisActivity.class);
        awaitCount(his.mAdapter, 3);
        // getView builds a row directly from the adapter, without any list view. Row 2 is the
        // discharged stay and row 0 one still in hospital.
        View row = his.mAdapter.getView(2, null, null);
        assertEquals("张小宝", text(row, R.id.txt_name));
        assertEquals("已出院", text(row, R.id.txt_status));
        assertEquals("住院号：2023088", text(row, R.id.txt_hosno));
        assertEquals("出院日期：2023-11-09", text(row, R.id.txt_houttime));
        assertEquals("在院", text(his.mAdapter.getView(0, null, null), R.id.txt_status));
    }

    @Test
    public void bookingAnAdmissionShowsInItsHistory() {
        HosMainActivity hosMain = hosMain();
        hosMain.findViewById(R.id.btn_order).performClick();
        HospitalizedOrderActivity order = open(hosMain, HospitalizedOrderActivity.class);
        assertEquals("南京市儿童医院（广州路院区）", order.v_cell1.getValue());
        pickDept(order);
        // pickDept takes the first department whatever its name, so the name is read back to check
        // the history row.
        String dept = order.v_cell2.getValue();
        pickDate(order, 3);
        type(order, R.id.edit_zhenduan, "支气管肺炎");
        submit(order);
        awaitToast("预约成功");
        // A successful booking closes the order screen.
        assertTrue(order.isFinishing());

        // The screen is reopened because the previous one finished. Its right navigation button
        // leads to the booking history.
        hosMain.findViewById(R.id.btn_order).performClick();
        order = open(hosMain, HospitalizedOrderActivity.class);
        order.findViewById(R.id.navi_right).performClick();
        HosOrderWaitActivity history = open(order, HosOrderWaitActivity.class);
        awaitCount(history.mAdapter, 1);
        View row = history.mAdapter.getView(0, null, null);
        assertEquals("南京市儿童医院（广州路院区）——" + dept, text(row, R.id.txt_hos));
        assertEquals("未处理", text(row, R.id.txt_label));
        assertEquals("支气管肺炎", text(row, R.id.txt_diagonose));

        // a patient with no admission bookings shows none of the first one's
        service.add("PAT", "REGPAT_ID", "1", "PAT_ID", "12", "PAT_NAME", "张小贝", "SEX", "1", "SFZ_NO", "320102201806010016");
        // open returns the patient selector started by tapping the card. Picking the added patient
        // reloads the history for that patient.
        history.select_patcard.performClick();
        pickRow(((PullListVeiwContainer) open(history).findViewById(R.id.pullcontainer)).getListView(), 2);
        awaitCount(history.mAdapter, 0);
    }

    @Test
    public void withoutAPatientTheHistoriesEndTheirRefresh() {
        // Both history screens are built with nobody signed in, so each finds no patient when it
        // loads.
        for (Class<? extends Activity> cls : Arrays.asList(HospitalizedHisActivity.class, HosOrderWaitActivity.class)) {
            Activity history = Robolectric.buildActivity(cls).setup().get();
            assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
            ListView list = ((PullListVeiwContainer) history.findViewById(R.id.pullcontainer)).getListView();
            assertEquals(View.GONE, ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).getVisibility());
        }
    }

    @Test
    public void bookingNeedsPatientHospitalDepartmentAndADateAfterToday() {
        // Built with nothing saved, the screen reports the missing items one at a time, in the
        // order patient, hospital, department, date.
        HospitalizedOrderActivity order = Robolectric.buildActivity(HospitalizedOrderActivity.class).setup().get();
        submit(order);
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());

        // Saves the account and its patients while the same screen stays open. The next submit
        // then gets past the patient check and stops at the hospital.
        HPrefenceHelp.saveUserData(app, request(GetReisterappParam.build("13800138000", "123456"), GetreistermynjBean.class));
        savePatients();
        submit(order);
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        order.v_cell2.performClick();
        // The department cell refuses to open while no hospital is set.
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());

        HPrefenceHelp.saveHospatial(app, request(GetHospitalParam.build(app, "", ""), GetHospitalBean.class));
        // A fresh screen is built after the hospital is saved, and it shows the saved hospital.
        order = Robolectric.buildActivity(HospitalizedOrderActivity.class).setup().get();
        submit(order);
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());

        pickDept(order);
        submit(order);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // Zero days means today, which the date check refuses. The date cell stays empty instead
        // of taking the refused date.
        pickDate(order, 0);
        assertEquals("选择日期必须大于当日", ShadowToast.getTextOfLatestToast());
        assertEquals("", order.v_cell3.getValue());
    }
}
