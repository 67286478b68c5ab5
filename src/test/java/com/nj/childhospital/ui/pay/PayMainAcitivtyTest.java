/*
 * Robolectric tests walk the outpatient bill screens from the main screen's third tile: unpaid
 * bills and their items, the paid history with refunds, and the payment screen with its methods.
 * Each screen is created for real through start(), which records its controller in `opened` so
 * closeScreens can pause, stop and destroy them newest first after every test; the overridden
 * open() sends each started intent through it. Payment channel answers are set on the PayTask and
 * PayActivity stubs and cleared afterwards, and PaymentEvent posts are collected while the test is
 * registered with EventBus. Checks read the screens and the fake service's OUTFEE_PRE, OUTFEE_PAY
 * and PAYORDER records.
 */
package com.nj.childhospital.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.service.HospitalService;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;
import com.nj.childhospital.widget.PullListVeiwContainer;
import com.unionpay.uppay.PayActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

public class PayMainAcitivtyTest extends AppTestBase {

    /**
     * Controllers of every screen this test created, in the order they were started.
     */
    final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /**
     * Filled by onEvent only while the test is registered with the default EventBus.
     */
    final List<PaymentEvent> events = new ArrayList<PaymentEvent>();

    /**
     * EventBus delivers PaymentEvent posts to this method by its name once register(this) has been
     * called.
     */
    public void onEvent(PaymentEvent event) {
        events.add(event);
    }

    @After
    public void closeScreens() {
        // The answers are set on the stub classes, not on a test instance, so they are reset here
        // to keep one test's answer out of the next.
        PayTask.setAnswer(null);
        PayActivity.setAnswer(null);
        // Only some tests register, so unregistering happens only when the check finds this test
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Newest first, so a screen is destroyed before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    Activity start(Class<? extends Activity> cls, Intent intent) {
        // setup() takes the activity through create, start and resume to visible before it is
        // returned.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Starts the screen the activity has just started (waiting for it), with the intent it gave. */
    @Override
    protected Activity open(Activity from) {
        // The wait covers screens that start the next one only after an answer arrives;
        // getNextStartedActivity then takes that intent off the queue.
        awaitStarted(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(activityClass(next), next);
    }

    /** Signed in (with the account's patients saved, as CardMainActivity keeps them), the main screen's tile 3. */
    PayMainAcitivty startPay(boolean patients) {
        signIn();
        if (patients) {
            savePatients();
        }
        Activity main = start(CHMainActivity.class, new Intent(app, CHMainActivity.class));
        // Tile index 2 is the third tile, the pay screen.
        clickTile(main, 2);
        return (PayMainAcitivty) open(main);
    }

    /** Waits for the tab's rows, then taps the row (0 is the first data row). */
    Activity openRow(PayMainAcitivty pay, PullListVeiwContainer list, int row, int rows) {
        ListView listView = awaitRows(list.getListView(), rows);
        // The position adds the header count while the id stays the data index: row 1 with one
        // header gives position 2 and id 1.
        listView.performItemClick(null, row + listView.getHeaderViewsCount(), row);
        return open(pay);
    }

    PayUndoBillFragment unpaid(PayMainAcitivty pay) {
        // Page 0 of the pager's adapter is read as the unpaid-bill fragment; page 1 is read as the
        // history in the refund test.
        return (PayUndoBillFragment) ((PayMainAcitivty.MyFragmentAdapter) pay.viewpager.getAdapter()).getItem(0);
    }

    Element bill(String preNo) {
        // Returns the first OUTFEE_PRE record with this PRE_NO on the fake service.
        return service.first("OUTFEE_PRE", "PRE_NO", preNo);
    }

    /** Job 23 up to the payment screen: the first unpaid bill, its items, then 去支付. */
    PaymentActivity payFirstBill(PayMainAcitivty pay) {
        // The first bill's items must be loaded (4 rows awaited) before 去支付 is tapped.
        PayBillDetailActivity detail = (PayBillDetailActivity) openRow(pay, unpaid(pay).pullListVeiwContainer, 0, 2);
        awaitRows(detail.listview, 4);
        detail.btn_pay.performClick();
        return (PaymentActivity) open(detail);
    }

    @Test
    public void anUnpaidBillShowsItsItemsAndIsLockedForThePaymentScreen() {
        PayMainAcitivty pay = startPay(true);
        PayBillDetailActivity detail = (PayBillDetailActivity) openRow(pay, unpaid(pay).pullListVeiwContainer, 0, 2);
        // The bill row is rendered through the adapter at the first position after the headers.
        ListView bills = unpaid(pay).pullListVeiwContainer.getListView();
        View row = bills.getAdapter().getView(bills.getHeaderViewsCount(), null, bills);
        assertEquals("CF20160301001", text(row, R.id.txt_preno));
        assertEquals("张小宝", text(row, R.id.txt_docname));
        assertEquals("张小宝", detail.v_cell1.getValue());
        assertEquals("CF20160301001", detail.v_cell2.getValue());
        assertEquals("￥86.50", detail.v_cell4.getValue());
        awaitRows(detail.listview, 4);
        // Item views come from the adapter by position: 1 is a drug and 4 an examination priced
        // 22.00.
        View drug = detail.listview.getAdapter().getView(1, null, detail.listview);
        assertEquals("小儿氨酚黄那敏颗粒", text(drug, R.id.txt_name));
        View check = detail.listview.getAdapter().getView(4, null, detail.listview);
        assertEquals("￥22.00", text(check, R.id.txt_price));

        detail.btn_pay.performClick();
        PaymentActivity payment = (PaymentActivity) open(detail);
        Intent intent = payment.getIntent();
        // The payment screen opens in the online-pay state for patient 11 and business type 2.
        assertEquals(PaymentState.OnlinePay, intent.getSerializableExtra("state"));
        assertEquals("11", intent.getStringExtra("PAT_ID"));
        assertEquals("2", intent.getStringExtra("BIZ_TYPE"));
        // BIZ_SN equals the PAY_ID now stored on the bill, which is how the bill is tied to this
        // payment.
        assertEquals(HospitalService.text(bill("CF20160301001"), "PAY_ID"), intent.getStringExtra("BIZ_SN"));
        assertEquals("86.50", text(payment, R.id.txt_pay));
        ListView methods = (ListView) payment.findViewById(R.id.listview);
        // Three methods are offered, and the first is checked by default.
        assertEquals(3, methods.getAdapter().getCount());
        assertEquals(0, methods.getCheckedItemPosition());
    }

    @Test
    public void aBillWhoseAmountChangedIsUnlockedWithAMessage() {
        PayMainAcitivty pay = startPay(true);
        final PayBillDetailActivity detail = (PayBillDetailActivity) openRow(pay, unpaid(pay).pullListVeiwContainer, 1, 2);
        awaitRows(detail.listview, 1);
        // The amount is changed on the service after the detail has loaded, so the check made when
        // 去支付 is tapped sees a different amount.
        HospitalService.set(bill("CF20160302002"), "CASH_JE", "40.00");

        detail.btn_pay.performClick();
        await(new Condition() {
            public boolean met() {
                return detail.isFinishing();
            }
        });
        // The screen closes with the update message, the bill keeps an empty PAY_ID, and no
        // payment screen starts.
        assertEquals("订单已经更新，请重新刷新数据再支付！", ShadowToast.getTextOfLatestToast());
        assertEquals("", HospitalService.text(bill("CF20160302002"), "PAY_ID"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aPaymentOfTheHistoryShowsItsItemsAndARefundCanBeAsked() {
        PayMainAcitivty pay = startPay(true);
        // Tapping the second segment switches the pager to page 1.
        pay.segmented1.getChildAt(1).performClick();
        assertEquals(1, pay.viewpager.getCurrentItem());
        PayFeeHisFragment history = (PayFeeHisFragment) ((PayMainAcitivty.MyFragmentAdapter) pay.viewpager.getAdapter()).getItem(1);
        awaitRows(history.pullListVeiwContainer.getListView(), 2);
        // Row 1 of the history is a refunded payment; row 0, opened next, is paid and can still be
        // refunded.
        assertEquals("已退费", text(history.mAdapter.getView(1, null, null), R.id.txt_statu));

        final PayFeeHisDetailActivity detail = (PayFeeHisDetailActivity) openRow(pay, history.pullListVeiwContainer, 0, 2);
        assertEquals("P20160215001", detail.payHisItem.PAY_ID);
        assertEquals("已缴费", detail.v_cell6.getValue());
        awaitRows(detail.listview, 2);
        assertEquals(View.VISIBLE, detail.btn_canclefee.getVisibility());

        detail.btn_canclefee.performClick();
        await(new Condition() {
            public boolean met() {
                return detail.isFinishing();
            }
        });
        assertEquals("退费申请成功，请等待处理！", ShadowToast.getTextOfLatestToast());
        // The refund request marks the payment on the service with IS_TZ 1.
        assertEquals("1", HospitalService.text(service.first("OUTFEE_PAY", "PAY_ID", "P20160215001"), "IS_TZ"));
    }

    @Test
    public void alipayUnpaidShowsTheMemoAndPostsAFailure() {
        PaymentActivity payment = payFirstBill(startPay(true));
        // Registering only after the payment screen is open means the list holds just the events
        // from the pay tap.
        EventBus.getDefault().register(this);
        // With no answer set on PayTask, the payment ends unpaid: the toast appears and a
        // PaymentEvent with DEAL_STATES 8 and DEAL_TYPE 2 is posted.
        payment.findViewById(R.id.btn_pay).performClick();
        awaitToast("支付未完成");
        assertEquals("8", events.get(0).DEAL_STATES);
        assertEquals("2", events.get(0).DEAL_TYPE);
        // A PAYORDER is created on the service for the bill, carrying its PAY_ID and amount.
        Element order = service.first("PAYORDER");
        assertEquals(HospitalService.text(bill("CF20160301001"), "PAY_ID"), HospitalService.text(order, "BIZ_SN"));
        assertEquals("86.50", HospitalService.text(order, "JE"));
    }

    @Test
    public void aPaidAnswerReloadsTheUnpaidBills() {
        final PayMainAcitivty pay = startPay(true);
        final PaymentActivity payment = payFirstBill(pay);
        // With resultStatus 9000 the screen reports success and finishes.
        PayTask.setAnswer("resultStatus={9000};memo={};result={success=\"true\"}");
        // the pay channel's notice reaches the hospital: the bill is paid there
        Element paid = bill("CF20160301001");
        paid.getParentNode().removeChild(paid);

        payment.findViewById(R.id.btn_pay).performClick();
        awaitToast("支付成功");
        assertTrue(payment.isFinishing());
        // The unpaid tab reloads and lists only the other bill, since the paid one is gone from
        // the service.
        awaitRows(unpaid(pay).pullListVeiwContainer.getListView(), 1);
        assertEquals("CF20160302002", unpaid(pay).mAdapter.getItem(0).PRE_NO);
    }

    @Test
    public void unionPayCancelledComesBackAndCcbOpensItsPage() {
        final PaymentActivity payment = payFirstBill(startPay(true));
        EventBus.getDefault().register(this);
        ListView methods = (ListView) payment.findViewById(R.id.listview);
        // Position 1 chooses UnionPay and is saved as pay type 3 in preferences.
        methods.performItemClick(null, 1, 1);
        assertEquals("3", HPrefenceHelp.getPayType(app));
        payment.findViewById(R.id.btn_pay).performClick();
        await(new Condition() {
            public boolean met() {
                // the screens opened before stay on the list: wait for UnionPay's own
                ShadowActivity.IntentForResult next = shadowOf(payment).peekNextStartedActivityForResult();
                return next != null && PayActivity.class.getName().equals(next.intent.getComponent().getClassName());
            }
        });
        // UnionPay's screen is started for a result and gets the tn of the PAYORDER just created.
        ShadowActivity.IntentForResult forResult = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(HospitalService.text(service.first("PAYORDER"), "TN"), forResult.intent.getStringExtra("tn"));
        // open() creates the stub screen; its result code and data are fed back into the payment
        // screen as a cancel, giving the cancel toast and DEAL_STATES 4.
        ShadowActivity union = shadowOf(open(payment));
        shadowOf(payment).receiveResult(forResult.intent, union.getResultCode(), union.getResultIntent());
        assertEquals("你已取消了本次订单的支付！", ShadowToast.getTextOfLatestToast());
        assertEquals("4", events.get(0).DEAL_STATES);

        // Position 2 chooses the CCB web page, opened with its title and an ORDERID query on the
        // local address.
        methods.performItemClick(null, 2, 2);
        payment.findViewById(R.id.btn_pay).performClick();
        Intent web = open(payment).getIntent();
        assertEquals("建行支付", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1/ccbpay?ORDERID="));
    }

    @Test
    public void withoutAPatientTheTabsAskForOne() {
        // Without saved patients, opening the tabs stops with the choose-patient toast.
        startPay(false);
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePaymentScreenChecksTheAmountAndTheMethod() {
        // Enabling five methods for hospital 101 before sign-in makes the screen list five.
        HospitalService.set(service.first("HOS", "HOS_ID", "101"), "PAY_TYPES", "1,2,3,4,5");
        signIn();
        // A saved pay type of 5 makes position 4, the fifth entry, the checked one.
        HPrefenceHelp.savePayType(app, "5");
        // a deposit, as HospitalizeDetailActivity opens it: the amount is typed in
        Intent intent = new Intent(app, PaymentActivity.class).putExtra("state", PaymentState.Hospatialied)
                .putExtra("PAT_ID", "11").putExtra("BIZ_TYPE", "3").putExtra("BIZ_SN", "");
        PaymentActivity payment = (PaymentActivity) start(PaymentActivity.class, intent);
        ListView methods = (ListView) payment.findViewById(R.id.listview);
        assertEquals(5, methods.getAdapter().getCount());
        assertEquals(4, methods.getCheckedItemPosition());
        TextView amount = (TextView) payment.findViewById(R.id.txt_pay);
        View pay = payment.findViewById(R.id.btn_pay);

        // Each refusal toasts on the click itself, so the latest toast is read without waiting: an
        // empty amount, then three decimals, then a method the screen refuses.
        pay.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("100.125");
        pay.performClick();
        assertEquals("金额只支持小数点后两位", ShadowToast.getTextOfLatestToast());
        amount.setText("100.50");
        methods.performItemClick(null, 0, 0);
        pay.performClick();
        assertEquals("暂不支持，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // None of the three taps starts another screen.
        assertNull(shadowOf(payment).getNextStartedActivity());
    }
}
