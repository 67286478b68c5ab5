/*
 * Robolectric tests drive the appointment and registration screens end to end against the fake
 * hospital service that AppTestBase exposes as `service`. Each test signs in, usually stores
 * patients and medical cards in preferences, then walks from the menu to a department or doctor
 * list, a schedule and the confirm screen, tapping rows and buttons and waiting on await
 * conditions for asynchronous answers. Results are checked on the screens and also in the
 * service's APPT and APPT_WAIT records, or by asking the service directly through request. The
 * helpers at the top build these paths, and every test relies on the service's starting data.
 */
package com.nj.childhospital.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddylcardBean;
import com.nj.childhospital.bean.AddylcardParam;
import com.nj.childhospital.bean.GetRegylCardBean;
import com.nj.childhospital.bean.GetRegylCardParam;
import com.nj.childhospital.bean.GetSchPeriodBean;
import com.nj.childhospital.bean.GetSchPeriodParam;
import com.nj.childhospital.bean.RegisterApptSaveBean;
import com.nj.childhospital.bean.RegisterApptSaveParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.service.HospitalService;
import com.nj.childhospital.ui.login.LoginActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderMainActivityTest extends AppTestBase {

    /** Signed in, with the patients and medical cards the card screens save */
    void signInWithCards() {
        signIn();
        saveCards();
    }

    /**
     * Patients are stored first, then the cards the service returns, so a card added by request
     * just before (as bookByDepartment does) is included in what the card picker shows.
     */
    void saveCards() {
        savePatients();
        HPrefenceHelp.savePatYLCards(app, request(GetRegylCardParam.build(app), GetRegylCardBean.class));
    }

    /** Tile 1 of the main screen */
    OrderMainActivity menu() {
        // openTile counts from 0, so index 0 is the tile the comment above calls 1.
        return openTile(0, OrderMainActivity.class);
    }

    /** The pull list of the screen once it has count rows (row 0 is the pull header) */
    ListView list(Activity activity, int count) {
        // Callers tap rows on the returned list straight away, so the row count must be reached
        // before it is returned.
        return awaitRows(((PullListVeiwContainer) activity.findViewById(R.id.pullcontainer)).getListView(), count);
    }

    /** Menu row → first list row → its schedule screen with count time slots */
    Activity schedule(OrderMainActivity menu, int menuRow, int slots) {
        // The menu row picks the order type; the special-order department list is expected to
        // reach 3 rows and the other lists 2, header included, before position 1, the first data
        // row, is tapped with id 1.
        menu.findViewById(menuRow).performClick();
        Activity list = open(menu);
        list(list, menuRow == R.id.v_order_special ? 3 : 2).performItemClick(null, 1, 1);
        Activity sch = open(list);
        // Waiting here means every caller gets a schedule whose slot rows are already loaded.
        list(sch, slots);
        return sch;
    }

    /** Books on the confirm screen and waits for the answer */
    void book(final OrderDetailAcivity detail) {
        // The confirm screen makes v_cell7 visible only once the booking answer has arrived, so
        // that is the signal that tests may read the service's records.
        detail.btn_ok.performClick();
        await(new Condition() {
            public boolean met() {
                return detail.v_cell7.getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Formats today plus offset days as yyyy-MM-dd in the default time zone: 0 gives today, 1
     * tomorrow, 2 the day after; the schedule screens show this value followed by two spaces and
     * the half-day.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    int remaining(String deptCode, String docNo, String date, String time, int slot) {
        // Asks the service directly, bypassing the screens, for hospital 101's periods of the
        // given department, doctor (empty for a department schedule), date and half-day, and
        // returns the places left in the period at index slot, counted from 0 with no header row.
        return request(GetSchPeriodParam.build("101", deptCode, docNo, date, time), GetSchPeriodBean.class).root.body.list
                .get(slot).COUNT_REM;
    }

    @Test
    public void menuShowsCountsAndNoticeAndOpensEachRow() {
        signIn();
        final OrderMainActivity menu = menu();
        // Both counters and the notice arrive asynchronously, so the asserts only run once all
        // three views are visible.
        await(new Condition() {
            public boolean met() {
                return menu.txt_ordercount.getVisibility() == View.VISIBLE && menu.txt_guahaotip.getVisibility() == View.VISIBLE;
            }
        });
        // With the service's starting data each counter must read 1.
        assertEquals("1", text(menu, R.id.txt_ordercount));
        assertEquals("1", text(menu, R.id.txt_registercount));
        assertTrue(text(menu, R.id.txt_guahaotip).startsWith("预约挂号实行实名制"));

        int[] rows = {R.id.v_order_special, R.id.v_order_expert, R.id.v_register_special, R.id.v_register_expert};
        OrderType[] types = {OrderType.OrderDept, OrderType.OredeExpert, OrderType.RegisterDept, OrderType.RegisterExpert};
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // started by the click just before it.
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(types[i], shadowOf(menu).getNextStartedActivity().getSerializableExtra("type"));
        }
        ((View) menu.findViewById(R.id.txt_ordercount).getParent()).performClick();
        // The clickable area is the counter's parent view; the order records open with yy_type 1
        // and the registration records with 0.
        assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("yy_type", -1));
        ((View) menu.findViewById(R.id.txt_registercount).getParent()).performClick();
        assertEquals(0, shadowOf(menu).getNextStartedActivity().getIntExtra("yy_type", -1));
        menu.findViewById(R.id.v_order_wait_his).performClick();
        assertEquals(MyOrderWaitListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookByDepartmentWithTheChosenCardThenPay() {
        signIn();
        // A second card for patient 11 is added on the service before saveCards, so the picker
        // later lists two cards.
        request(AddylcardParam.build(app, "11", "2", "3201009999"), AddylcardBean.class);
        saveCards();
        final SCHDeptOrderAcivity sch = (SCHDeptOrderAcivity) schedule(menu(), R.id.v_order_special, 3);
        assertEquals("儿内科", text(sch, R.id.navi_title));
        // The department schedule opens on tomorrow morning.
        assertEquals(day(1) + "  上午", sch.cell_date.getValue());
        // Position 1 is the first slot below the pull header.
        list(sch, 3).performItemClick(null, 1, 1);
        OrderDetailAcivity detail = (OrderDetailAcivity) open(sch);
        assertEquals("￥11.00", detail.v_cell6.getValue());
        // Child 1 of the card row holds the card number, which starts as the default card.
        TextView card = (TextView) detail.view_patylcard.getChildAt(1);
        assertEquals("0000123456", card.getText().toString());

        detail.view_patylcard.performClick();
        // Position 2 of the picker is the card added above; choosing it also switches the patient
        // shown in v_cell1.
        list(open(detail), 2).performItemClick(null, 2, 2);
        assertEquals("3201009999", card.getText().toString());
        assertEquals("张小宝", detail.v_cell1.getValue());

        book(detail);
        // The booking is looked up by the card picked above, which proves the picker's choice
        // reached the request.
        Element appt = service.first("APPT", "YLCARD_NO", "3201009999");
        assertEquals("0", HospitalService.text(appt, "APPT_TYPE"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("请在15分钟内完成支付"));
        // The positive button posts its work to the main looper; idling the looper lets the
        // payment screen start before its intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the appointment number as BIZ_SN and the fee as JE, without the
        // currency sign.
        assertEquals(HospitalService.text(appt, "APPT_SN"), pay.getStringExtra("BIZ_SN"));
        assertEquals("11.00", pay.getStringExtra("JE"));

        // A manual refresh reloads the slots; the first must now show 4 places left, so the
        // booking took a place on the service.
        sch.pullListVeiwContainer.manualRefresh();
        await(new Condition() {
            public boolean met() {
                return sch.mAdapter.getItem(0).COUNT_REM == 4;
            }
        });
    }

    @Test
    public void registerWithAnExpertForTodayAfterReadingAboutTheDoctor() {
        signInWithCards();
        // Expert registration is for today, with one slot row awaited.
        SCHDoctorOrderAcivity sch = (SCHDoctorOrderAcivity) schedule(menu(), R.id.v_register_expert, 1);
        assertEquals(day(0) + "  上午", sch.cell_date.getValue());
        assertEquals("主任医师", sch.txt_pro.getText().toString());
        // txt_info opens the doctor's profile screen.
        sch.txt_info.performClick();
        Activity info = open(sch);
        assertEquals("李明华", text(info, R.id.txt_name));
        assertEquals("擅长：小儿发热、反复呼吸道感染、消化系统疾病", text(info, R.id.txt_skilled));

        list(sch, 1).performItemClick(null, 1, 1);
        OrderDetailAcivity detail = (OrderDetailAcivity) open(sch);
        assertEquals("李明华", detail.v_cell4.getValue());
        assertEquals("当日挂号成功后请按时到诊区候诊。", text(detail, R.id.txt_tips));
        book(detail);
        // SCH_TYPE 02 narrows the lookup to this registration among the doctor's records; it must
        // be dated today and charge 31.00.
        Element appt = service.first("APPT", "DOC_NO", "D1001", "SCH_TYPE", "02");
        assertEquals(day(0), HospitalService.text(appt, "SCH_DATE"));
        assertEquals("31.00", HospitalService.text(appt, "APPT_PAY"));
        // One place is left in today's first morning period after the booking.
        assertEquals(1, remaining("1001", "D1001", day(0), "上午", 0));
    }

    @Test
    public void joinTheWaitListOfAFullDay() {
        signInWithCards();
        final SCHDeptOrderAcivity sch = (SCHDeptOrderAcivity) schedule(menu(), R.id.v_order_special, 3);
        // Tomorrow still has places, so the wait button stays hidden.
        assertEquals(View.GONE, sch.btn_wait.getVisibility());
        sch.cell_date.performClick();
        // Position 1 of the date dialog's list is the second date, day(2), which has no places
        // left, so the wait button appears.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals(day(2) + "  上午", sch.cell_date.getValue());
        assertEquals(View.VISIBLE, sch.btn_wait.getVisibility());

        sch.btn_wait.performClick();
        final OrderDetailAcivity detail = (OrderDetailAcivity) open(sch);
        // Joining the wait list closes the confirm screen rather than showing a result cell, so
        // the test waits for it to finish.
        detail.btn_ok.performClick();
        await(new Condition() {
            public boolean met() {
                return detail.isFinishing();
            }
        });
        // The new entry is a department one (DOC_NO empty) for day(2).
        Element wait = service.first("APPT_WAIT", "DEPT_CODE", "1001", "DOC_NO", "", "SCH_DATE", day(2));
        assertEquals("0", HospitalService.text(wait, "IS_ADD"));

        // A second request for the same schedule must be refused with the already-waiting toast
        // instead of creating another entry.
        sch.btn_wait.performClick();
        ((OrderDetailAcivity) open(sch)).btn_ok.performClick();
        awaitToast("您已在该排班的候补名单中");
    }

    @Test
    public void myAppointmentsListTheBookingAndCancelOrRefund() {
        signInWithCards();
        // The booking is made by request, bypassing the screens: patient 11, card 0000123456,
        // department 1001, tomorrow morning at 08:00; its APPT_SN must be the first record in the
        // list.
        RegisterApptSaveBean saved = request(RegisterApptSaveParam.build(app, "11", "1", "0000123456", "1001", "", day(1), "上午",
                "01", "08:00", "0"), RegisterApptSaveBean.class);
        OrderMainActivity menu = menu();
        ((View) menu.findViewById(R.id.txt_ordercount).getParent()).performClick();
        final MyOrderListActivity records = (MyOrderListActivity) open(menu);
        // Two records are expected: the new unpaid booking first, then a paid one from the
        // service's data.
        StickyListHeadersListView list = stickyList(records, 2);
        assertEquals(saved.root.body.APPT_SN, records.mAdapter.getItem(0).APPT_SN);

        // In the wrapped list, position 1 is the first record.
        list.getWrappedList().performItemClick(null, 1, 1);
        MyOrderInfoActivity info = (MyOrderInfoActivity) open(records);
        assertEquals("未支付", info.v_cell8.getValue());
        assertEquals(View.VISIBLE, info.btn_pay.getVisibility());
        assertEquals("取消预约", info.btn_canclefee.getText().toString());
        // On an unpaid record the button cancels; the list row turns to APPT_TYPE 5 and the place
        // is given back, leaving 5 in that period.
        info.btn_canclefee.performClick();
        awaitToast("取消成功！");
        await(new Condition() {
            public boolean met() {
                return "5".equals(records.mAdapter.getItem(0).APPT_TYPE);
            }
        });
        assertEquals(5, remaining("1001", "", day(1), "上午", 0));

        // Position 2 is the paid record; the same button now asks for a refund, which sets APPT
        // 5002's APPT_TYPE to 3.
        list.getWrappedList().performItemClick(null, 2, 2);
        info = (MyOrderInfoActivity) open(records);
        assertEquals("已支付", info.v_cell8.getValue());
        assertEquals("申请退费", info.btn_canclefee.getText().toString());
        info.btn_canclefee.performClick();
        awaitToast("退费申请成功，请等待处理！");
        assertEquals("3", HospitalService.text(service.first("APPT", "APPT_SN", "5002"), "APPT_TYPE"));
    }

    @Test
    public void chiefComplaintIsSavedAndReadBack() {
        signInWithCards();
        OrderMainActivity menu = menu();
        ((View) menu.findViewById(R.id.txt_registercount).getParent()).performClick();
        // The registration records (yy_type 0) hold a single record here.
        MyOrderListActivity records = (MyOrderListActivity) open(menu);
        stickyList(records, 1).getWrappedList().performItemClick(null, 1, 1);
        MyOrderInfoActivity info = (MyOrderInfoActivity) open(records);
        info.cell_info.performClick();
        // The action screen is built by hand from the intent that info started, so a second
        // instance can later be built from the same intent.
        Intent intent = shadowOf(info).getNextStartedActivity();

        // The submit button appears only once the saved complaint has loaded; the stored text is
        // then checked and replaced.
        final MyOrderInfoActionActivity action = Robolectric.buildActivity(MyOrderInfoActionActivity.class, intent).setup().get();
        await(new Condition() {
            public boolean met() {
                return action.btn_submit.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("发热两天", action.et_cell1.getText().toString());
        action.et_cell1.setText("咳嗽三天");
        action.et_cell2.setText("夜间加重，无发热");
        action.btn_submit.performClick();
        awaitToast("保存信息成功");

        // A fresh screen from the same intent must load what was just saved, while et_cell3, left
        // untouched, keeps its stored value.
        final MyOrderInfoActionActivity again = Robolectric.buildActivity(MyOrderInfoActionActivity.class, intent).setup().get();
        await(new Condition() {
            public boolean met() {
                return "咳嗽三天".equals(again.et_cell1.getText().toString());
            }
        });
        assertEquals("夜间加重，无发热", again.et_cell2.getText().toString());
        assertEquals("无", again.et_cell3.getText().toString());
    }

    @Test
    public void waitRecordsAreCancelledOrBookedOnTheAddedSchedule() {
        signInWithCards();
        OrderMainActivity menu = menu();
        menu.findViewById(R.id.v_order_wait_his).performClick();
        final MyOrderWaitListActivity waits = (MyOrderWaitListActivity) open(menu);
        // Two wait records are listed; the second (position 2) has no bookable schedule yet, so
        // btn_order is hidden and it is cancelled instead.
        StickyListHeadersListView list = stickyList(waits, 2);

        list.getWrappedList().performItemClick(null, 2, 2);
        MyOrderWaitInfoActivity info = (MyOrderWaitInfoActivity) open(waits);
        assertEquals(View.GONE, info.btn_order.getVisibility());
        info.btn_canclefee.performClick();
        awaitToast("取消成功");
        // Cancelling deletes entry 7002 on the service, and the list shrinks to one row.
        assertNull(service.first("APPT_WAIT", "WAIT_ID", "7002"));
        stickyList(waits, 1);

        list.getWrappedList().performItemClick(null, 1, 1);
        info = (MyOrderWaitInfoActivity) open(waits);
        // The remaining record, 7001, has had a schedule added (v_cell4 shows 是), so its order
        // button leads to that schedule.
        assertEquals("是", info.v_cell4.getValue());
        info.btn_order.performClick();
        Activity sch = open(info);
        list(sch, 1).performItemClick(null, 1, 1);
        OrderDetailAcivity detail = (OrderDetailAcivity) open(sch);
        // Booking from a wait record uses the RegisterWait type; the new APPT carries WAIT_ID
        // 7001, and the wait entry gets IS_APPT 1.
        assertEquals(OrderType.RegisterWait, detail.orderType);
        assertEquals("王芳", detail.v_cell4.getValue());
        book(detail);
        assertEquals("21.00", HospitalService.text(service.first("APPT", "WAIT_ID", "7001"), "APPT_PAY"));
        assertEquals("1", HospitalService.text(service.first("APPT_WAIT", "WAIT_ID", "7001"), "IS_APPT"));
    }

    @Test
    public void bookingNeedsACardASignInAndAFreePlace() {
        // Only signIn: no cards are saved, so the confirm screen starts without one.
        signIn();
        SCHDeptOrderAcivity sch = (SCHDeptOrderAcivity) schedule(menu(), R.id.v_order_special, 3);
        ListView slots = list(sch, 3);
        // mAdapter.getView is indexed without the header; adapter item 2 is already full, shows 无号
        // and cannot be tapped.
        assertEquals("无号", text(sch.mAdapter.getView(2, null, slots), R.id.txt_count));
        assertFalse(sch.mAdapter.isEnabled(2));

        // List position 2, counted after the header, is a slot that still has a place.
        slots.performItemClick(null, 2, 2);
        OrderDetailAcivity detail = (OrderDetailAcivity) open(sch);
        // The missing-card toast is read without waiting, so the check runs on the click itself,
        // before any request.
        detail.btn_ok.performClick();
        assertEquals("请选择就诊卡", ShadowToast.getTextOfLatestToast());
        detail.view_patylcard.performClick();
        list(open(detail), 1).performItemClick(null, 1, 1);
        book(detail);

        // The same slot is opened again from the list that has not been refreshed; booking it must
        // fail on the service's side, leaving one booking at 09:00.
        slots.performItemClick(null, 2, 2);
        OrderDetailAcivity stale = (OrderDetailAcivity) open(sch);
        stale.btn_ok.performClick();
        awaitToast("该时段已无号，请选择其他时段");
        assertEquals(1, service.find("APPT", "PERIOD_START", "09:00").size());

        // With the user data cleared, the same button now stops at the sign-in check and starts
        // LoginActivity.
        HPrefenceHelp.clearUserData(app);
        stale.btn_ok.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
    }
}
