/*
 * Confirmation screen that either books an appointment or requests a waiting slot. Schedule data
 * arrives in an "order" Bundle, and the patient card is the first stored one or the one picked in
 * PatYLCardListActivity, delivered as a PatYLCardSelectEvent. Pressing OK requires login; the
 * "wait" boolean extra then selects netOrderWaitSave, which returns to OrderMainActivity when
 * CAN_WAIT is "1", or netOrderSave, which shows the order number and offers to open
 * PaymentActivity. A PaymentEvent with DEAL_STATES "2" hides the OK button. EventBus registration
 * spans onCreate to onDestroy.
 */
package com.nj.childhospital.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.PatYLCard;
import com.nj.childhospital.bean.RegisterApptSaveBean;
import com.nj.childhospital.bean.RegisterApptSaveParam;
import com.nj.childhospital.bean.RegisterApptWaitBean;
import com.nj.childhospital.bean.RegisterApptWaitParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatYLCardSelectEvent;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.ActivityHelper;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PatYLCardSelectView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 预约/排班候诊 确认界面
 */
public class OrderDetailAcivity extends CHBaseActivity {

    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightView v_cell4;
    CellLeftRightView v_cell5;
    CellLeftRightView v_cell6;
    CellLeftRightView v_cell7;
    Button btn_ok;
    PatYLCardSelectView view_patylcard;

    /**
     * Null until a stored card exists or one is selected; both save methods check it before
     * building a request.
     */
    PatYLCard patYLCard;
    String DEPT_CODE;
    String DOC_NO;
    String SCH_DATE;
    String SCH_TYPE;
    String SCH_TIME;
    String PERIOD_START;
    /**
     * This default is overwritten in onCreate by the "type" extra, which is null when the extra is
     * absent; in initTip a null type falls to the GH_TIPS branch.
     */
    OrderType orderType = OrderType.OrderDept;
    boolean isOrderWait = false;
    /**
     * Sent with a booking; stays "0" when the bundle has no WAIT_ID or no bundle is given.
     */
    String WAIT_ID = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setContentView(R.layout.ch_order_detail_confirm);
        setTitles("信息确认");
        setRightHome();

        orderType = (OrderType) getIntent().getSerializableExtra("type");
        // Without the "wait" extra this is false, and OK makes a normal booking.
        isOrderWait = getIntent().getBooleanExtra("wait", false);

        view_patylcard = findView(R.id.view_patylcard);

        view_patylcard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen card comes back as a PatYLCardSelectEvent handled below, not as an
                // activity result.
                Intent intent = new Intent(getBaseContext(), PatYLCardListActivity.class);
                startActivity(intent);
            }
        });


        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        v_cell6 = findView(R.id.v_cell6);
        v_cell7 = findView(R.id.v_cell7);
        Bundle bundle = getIntent().getBundleExtra("order");
        // Without the bundle the schedule fields stay null and the cells keep their layout values.
        if (bundle != null) {
            v_cell3.setValue(bundle.getString("DEPT_NAME"));
            // Codes default to "", so the request parameters get empty text instead of null when a
            // key is missing.
            DEPT_CODE = bundle.getString("DEPT_CODE", "");
            DOC_NO = bundle.getString("DOC_NO", "");
            // Read without a default: a missing DOC_NO gives null, which TextUtils.isEmpty treats
            // as empty, so the doctor cell is hidden.
            if (TextUtils.isEmpty(bundle.getString("DOC_NO"))) {
                v_cell4.setVisibility(View.GONE);
            } else {
                v_cell4.setVisibility(View.VISIBLE);
                v_cell4.setValue(bundle.getString("DOC_NAME", ""));
            }
            SCH_TYPE = bundle.getString("SCH_TYPE", "");
            SCH_DATE = bundle.getString("SCH_DATE", "");
            SCH_TIME = bundle.getString("SCH_TIME", "");
            PERIOD_START = bundle.getString("PERIOD_START", "");
            // 显示时间并加上时间段
            v_cell5.setValue(SCH_DATE + "\t" + SCH_TIME + "\t" + PERIOD_START);
            v_cell6.setValue("￥" + bundle.getString("FEE"));
            // 产生预约前 先填上
            WAIT_ID = bundle.getString("WAIT_ID", "0");
        }

        btn_ok = findView(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked on every tap, before either request is built.
                if (!HPrefenceHelp.userHasLogin(getBaseContext())) {
                    Toast.makeText(getBaseContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    ActivityHelper.startToLogin(OrderDetailAcivity.this);
                } else {
                    // The "wait" extra read in onCreate alone decides which request is sent.
                    if (isOrderWait) {
                        netOrderWaitSave();
                    } else {
                        netOrderSave();
                    }
                }
            }
        });

        // 看是有没有就诊卡，显示第一张
        List<PatYLCard> list = HPrefenceHelp.getYLPatCards(getBaseContext());
        // The first stored card is preselected; with none stored, patYLCard stays null and a tap
        // on OK only shows the card toast.
        if (list.size() > 0) {
            patYLCard = list.get(0);
            view_patylcard.setValue(patYLCard.YLCARD_NO);
            initJYCardValue();
        }
        initTip();
    }

    private void initTip() {
        TextView txt_tips = (TextView) findViewById(R.id.txt_tips);
        Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
        if (hospital != null) {
            // Booking types OrderDept and OredeExpert show YY_TIPS; every other type shows
            // GH_TIPS. Empty tips leave the layout's text unchanged.
            if (orderType == OrderType.OrderDept || orderType == OrderType.OredeExpert) {
                if (!TextUtils.isEmpty(hospital.YY_TIPS)) {
                    txt_tips.setText(hospital.YY_TIPS);
                }
            } else {
                if (!TextUtils.isEmpty(hospital.GH_TIPS)) {
                    txt_tips.setText(hospital.GH_TIPS);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 选择就诊卡成功
     */
    public void onEventMainThread(PatYLCardSelectEvent event) {
        // Replaces the card used by later requests and refreshes the name and mobile cells.
        patYLCard = event.patYLCard;
        view_patylcard.setValue(patYLCard.YLCARD_NO);
        initJYCardValue();
    }

    private void initJYCardValue() {
        v_cell1.setValue(patYLCard.PAT_NAME);
        v_cell2.setValue(patYLCard.MOBILE_NO);
    }

    private void netOrderSave() {
        if (patYLCard == null) {
            Toast.makeText(getBaseContext(), "请选择就诊卡", Toast.LENGTH_SHORT).show();
        } else {
            // Unlike the wait request, a booking also sends the card type and number, PERIOD_START
            // and WAIT_ID.
            RegisterApptSaveParam param = RegisterApptSaveParam.build(getBaseContext(), patYLCard.PAT_ID, patYLCard.YLCARTD_TYPE, patYLCard.YLCARD_NO, DEPT_CODE, DOC_NO, SCH_DATE, SCH_TIME, SCH_TYPE, PERIOD_START, WAIT_ID);
            XMLRequest request = new XMLRequest.Builder<RegisterApptSaveBean>().param(param).clazz(RegisterApptSaveBean.class).callback(new UICallBack<RegisterApptSaveBean>(this) {

                @Override
                public void uiSucess(RegisterApptSaveBean response) {
                    // The cell holding the order number is revealed only after a successful
                    // booking.
                    v_cell7.setVisibility(View.VISIBLE);
                    v_cell7.setValue(response.root.body.APPT_ORDER);
                    // 显示提示框,提示用户进行支付
                    showPayDialog(response);
                    // 有效的就诊人+1
                    EventBus.getDefault().post(new ValidNumEvent());
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // View.post runs the disabling on the UI thread; the button stays disabled
                    // until uiFinish, so a second tap cannot send a duplicate request.
                    btn_ok.post(new Runnable() {
                        @Override
                        public void run() {
                            btn_ok.setEnabled(false);
                        }
                    });

                }

                @Override
                public void uiFinish() {
                    super.uiFinish();
                    btn_ok.setEnabled(true);
                }
            }).build();
            addRequest(request);
        }
    }

    private void netOrderWaitSave() {
        if (patYLCard == null) {
            Toast.makeText(getBaseContext(), "请选择就诊卡", Toast.LENGTH_SHORT).show();
        } else {
            // Only the patient id and the schedule fields are sent; the card number, PERIOD_START
            // and WAIT_ID are not.
            RegisterApptWaitParam param = RegisterApptWaitParam.build(getBaseContext(), patYLCard.PAT_ID, DEPT_CODE, DOC_NO, SCH_DATE, SCH_TIME, SCH_TYPE);

            XMLRequest request = new XMLRequest.Builder<RegisterApptWaitBean>().param(param).clazz(RegisterApptWaitBean.class).callback(new UICallBack<RegisterApptWaitBean>(this) {

                @Override
                public void uiSucess(RegisterApptWaitBean response) {
                    // CAN_WAIT of "1" means the wait was accepted and navigateUpTo returns to
                    // OrderMainActivity; any other value shows CAUSE and stays here.
                    if ("1".equals(response.root.body.CAN_WAIT)) {
                        // 候诊排班成功,返回预约主界面
                        Intent intent = new Intent(getBaseContext(), OrderMainActivity.class);
                        NavUtils.navigateUpTo(OrderDetailAcivity.this, intent);
                    } else {
                        Toast.makeText(getBaseContext(), response.root.body.CAUSE, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    btn_ok.post(new Runnable() {
                        @Override
                        public void run() {
                            btn_ok.setEnabled(false);
                        }
                    });

                }

                @Override
                public void uiFinish() {
                    super.uiFinish();
                    btn_ok.setEnabled(true);
                }
            }).build();
            addRequest(request);
        }
    }

    /**
     * 显示提示框
     */
    private void showPayDialog(final RegisterApptSaveBean registerApptSaveBean) {
        String message;
        // An empty APPT_TIPS falls back to a built message. For an order number A12 it reads
        // 您的预约序号为 A12，请在15分钟内完成支付！
        if (TextUtils.isEmpty(registerApptSaveBean.root.body.APPT_TIPS)) {
            message = String.format("您的预约序号为 %s，请在15分钟内完成支付！", registerApptSaveBean.root.body.APPT_ORDER);
        } else {
            message = registerApptSaveBean.root.body.APPT_TIPS;
        }
        // dialog参数设置
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请确认").setMessage(message).setPositiveButton("去支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 去支付,需要支付的信息带去到那里
                Intent intent = new Intent(getBaseContext(), PaymentActivity.class);
                intent.putExtra("state", PaymentState.OrderRegister);
                // patYLCard is read when the button is pressed, not when the booking was saved.
                intent.putExtra("PAT_ID", patYLCard.PAT_ID);
                intent.putExtra("BIZ_TYPE", "1");// 业务类型为预约
                intent.putExtra("BIZ_SN", registerApptSaveBean.root.body.APPT_SN);
                intent.putExtra("JE", registerApptSaveBean.root.body.APPT_PAY);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消按钮啥也没干,还继续在当前界面呆着
            }
        }).create();
        // The dialog closes only through one of its buttons; the negative button just dismisses it
        // and the booking result stays on screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 付款结果回调，在预约界面关闭支付按钮，表示交易已完成，不可再次交易
     */
    public void onEventMainThread(PaymentEvent event) {
        // DEAL_STATES of "2" hides OK so the paid booking cannot be submitted again; other states
        // leave the button. The value must be non-null, since equals is called on it.
        if (event.DEAL_STATES.equals("2")) {
            btn_ok.setVisibility(View.GONE);
        }

    }
}
