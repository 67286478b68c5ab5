/*
 * Confirms an amount and a payment method, asks the server for a transaction, and hands it to the
 * matching payment channel. The intent supplies the PaymentState, the patient and business
 * identifiers and, outside the inpatient case, a fixed amount; only the inpatient case lets the
 * user type the amount. The method list comes from PaymentAdapter, built from the current
 * hospital's PAY_TYPES, and the last chosen method is remembered in preferences and pre-checked. A
 * valid click leads to getUpTn, whose callback starts the Alipay helper, the UnionPay plugin or a
 * web page by method code. UnionPay results come back through onActivityResult and are posted on
 * EventBus.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.alipay.AliPayUtils;
import com.nj.childhospital.bean.GetUpTnBean;
import com.nj.childhospital.bean.GetUpTnParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.CHWebActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import de.greenrobot.event.EventBus;

public class PaymentActivity extends CHBaseActivity implements View.OnClickListener {

    /**
     * Replaced in onCreate by the intent extra; a missing extra gives null, which takes the
     * read-only amount branch.
     */
    PaymentState state = PaymentState.Hospatialied;

    EditText txt_pay;
    Button btn_pay;
    /**
     * These three extras are passed unchanged to GetUpTnParam.
     */
    String PAT_ID;
    String BIZ_TYPE;
    String BIZ_SN;

    ListView listView;
    PaymentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_payment_main);
        setTitles("支付确认");
        txt_pay = findView(R.id.txt_pay);
        btn_pay = findView(R.id.btn_pay);
        btn_pay.setOnClickListener(this);

        state = (PaymentState) getIntent().getSerializableExtra("state");
        PAT_ID = getIntent().getStringExtra("PAT_ID");
        BIZ_TYPE = getIntent().getStringExtra("BIZ_TYPE");
        BIZ_SN = getIntent().getStringExtra("BIZ_SN");
        // The amount is shown only when the state is not inpatient; in the inpatient case the user
        // types it.
        String JE = getIntent().getStringExtra("JE");

        if (state == PaymentState.Hospatialied) {
            txt_pay.setFocusable(true);
            txt_pay.setFocusableInTouchMode(true);
        } else {
            txt_pay.setFocusable(false);
            txt_pay.setFocusableInTouchMode(false);
            if (!TextUtils.isEmpty(JE)) {
                txt_pay.setText(JE);
            }
        }

        listView = findView(R.id.listview);
        // Single choice makes getCheckedItemPosition the source of the selected method for onClick
        // and for the adapter's tick.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new PaymentAdapter(getBaseContext(), listView);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving the code makes it the default next time; the refresh redraws every row so
                // only the new one shows the tick.
                listView.setItemChecked(position, true);
                String type = (String) parent.getAdapter().getItem(position);
                HPrefenceHelp.savePayType(getBaseContext(), type);

                mAdapter.notifyDataSetChanged();

            }
        });

        //获取当前医院信息，显示可支配的支付方式
        Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
        // The same string fills PaymentAdapter, so an empty value here also means the list has no
        // rows.
        String paytype = hospital.PAY_TYPES; //1,2,3,4,5

        // With no methods the pay button is hidden and a centered message is added as the list's
        // empty view; ListView shows it because the adapter is empty, and the early return skips
        // preselection.
        if (TextUtils.isEmpty(paytype)) {
            btn_pay.setVisibility(View.GONE);
            TextView emptyView = new TextView(getBaseContext());
            emptyView.setText("暂时不支持支付，敬请期待!");
            emptyView.setTextSize(16);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setVisibility(View.GONE);
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
            return;
        } else {
            //默认选中一个
            String type = HPrefenceHelp.getPayType(getBaseContext());
            // An unknown or unsaved code falls back to position 0; with PAY_TYPES "2,3" and saved
            // "3", position 1 is checked.
            int pos = mAdapter.getTypePosition(type);
            listView.setItemChecked(pos, true);
            btn_pay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Set by the getUpTn callback and passed to the Alipay helper as the order number.
     */
    String ORDERID;

    @Override
    public void onClick(View v) {
        String txtpay = txt_pay.getText().toString();
        if (TextUtils.isEmpty(txtpay)) {
            Toast.makeText(getBaseContext(), "请输入金额", Toast.LENGTH_SHORT).show();
        } else if (!HUtils.checkNumberTwo(txtpay)) {
            Toast.makeText(getBaseContext(), "金额只支持小数点后两位", Toast.LENGTH_SHORT).show();
        } else {
            int pos = listView.getCheckedItemPosition();
            String type = mAdapter.getItem(pos);
            // Codes 1 and 4 can appear in the list but stop here with a hint, so no request is
            // made for them.
            if ("1".equals(type) || "4".equals(type)) {
                Toast.makeText(getBaseContext(), "暂不支持，请选择其他支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            //支付宝、银联和建行支付需先获取tn
            if ("2".equals(type) || "3".equals(type) || "5".equals(type)) {
                getUpTn(type, PAT_ID, BIZ_TYPE, BIZ_SN, txtpay);
            }
            return;
        }
    }

    /**
     * DEAL_TYPE is final so the callback can branch on the method code that was sent.
     */
    private void getUpTn(final String DEAL_TYPE, String PAT_ID, String BIZ_TYPE, String BIZ_SN, String JE) {
        GetUpTnParam param = GetUpTnParam.build(getBaseContext(), DEAL_TYPE, PAT_ID, BIZ_TYPE, BIZ_SN, JE);
        XMLRequest request = new XMLRequest.Builder<GetUpTnBean>()
                .param(param)
                .clazz(GetUpTnBean.class)
                .callback(new UICallBack<GetUpTnBean>(this) {
                    @Override
                    public void uiSucess(GetUpTnBean response) {
                        // The same TN field serves UnionPay as the transaction number and code 5
                        // as the page address.
                        String TN = response.root.body.TN;
                        ORDERID = response.root.body.ORDERID;

                        String type = DEAL_TYPE;
                        if ("1".equals(type)) {
                            //微信

                        } else if ("2".equals(type)) {
                            //支付宝，按支付场景确定订单标题
                            String subject = null;
                            // The order title follows the payment state: inpatient, registration,
                            // or a general online payment for any other state, null included.
                            if (state == PaymentState.Hospatialied) {
                                subject = "住院缴费";
                            } else if (state == PaymentState.OrderRegister) {
                                subject = "预约挂号支付";
                            } else {
                                subject = "在线支付";
                            }

                            String body = subject;

                            // The price is read from the amount field again rather than taken from
                            // the value checked in onClick.
                            String price = txt_pay.getText().toString();
                            // Every value handed to the Alipay helper comes from this one response
                            // body.
                            String PARTNER = response.root.body.PARTNER;
                            String RSA_PRIVATE = response.root.body.RSA_PRIVATE;
                            String SELLER = response.root.body.SELLER;
                            String NOTIFY_URL = response.root.body.NOTIFY_URL;
                            String RETURN_URL = response.root.body.RUTURN_URL;

                            AliPayUtils alipay = new AliPayUtils(PaymentActivity.this);
                            alipay.pay(subject, body, price, PARTNER, RSA_PRIVATE, SELLER, ORDERID, NOTIFY_URL, RETURN_URL);

                        } else if ("3".equals(type)) {
                            //银联

                            UPPayAssistEx.startPayByJAR(PaymentActivity.this, PayActivity.class,
                                    null, null, TN, HConstant.TNServerMode);

                        } else if ("4".equals(type)) {
                            //暂不支持

                        } else if ("5".equals(type)) {
                            //建行支付
                            Intent intent = new Intent(getBaseContext(), CHWebActivity.class);
                            intent.putExtra("title", "建行支付");
                            // For code 5 the page is opened with startActivity, so no result comes
                            // back here for it.
                            intent.putExtra("url", TN);
                            startActivity(intent);
                        }
                    }
                })
                .build();
        addRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result returns early and skips the super call below.
        if (data == null) {
            return;
        }
        String pay_result;
		/** 银联返回信息说明：
		 *  success:交易成功
		 *  fail:交易失败
		 *  cancel:交易取消
		 */
        final Bundle bundle = data.getExtras();
        // The pay_result key is read regardless of request code, and only the three listed strings
        // trigger a reaction.
        pay_result = bundle.getString("pay_result");
        if (pay_result.equalsIgnoreCase("success")) {
            Toast.makeText(getBaseContext(), "支付成功！", Toast.LENGTH_SHORT).show();
            // Only success finishes the screen; failure and cancel post their events but stay so
            // another attempt can be made. The first event argument is 2, 8 or 4 by outcome, the
            // second is 3 in each case.
            EventBus.getDefault().post(new PaymentEvent("2", "3"));
            finish();
        } else if (pay_result.equalsIgnoreCase("fail")) {
            Toast.makeText(getBaseContext(), "支付失败！", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PaymentEvent("8", "3"));
        } else if (pay_result.equalsIgnoreCase("cancel")) {
            Toast.makeText(getBaseContext(), "你已取消了本次订单的支付！", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PaymentEvent("4", "3"));
        }

        // Called last, and only when data was not null.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
