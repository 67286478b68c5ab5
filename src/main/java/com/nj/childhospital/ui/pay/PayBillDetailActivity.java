/*
 * Shows one pending settlement, passed in the intent as "pre", with its charge items, and starts
 * paying it. onCreate fills the summary cells from that parcel and the current patient card, then
 * netData fetches the unpaid items into the list. The pay button calls netPayLock, which stores
 * the returned PAY_ID. If both amounts still match the ones on screen, it opens PaymentActivity
 * for online payment. Otherwise it calls netPayUnLock with the server's amounts, and the screen
 * closes once the unlock succeeds. PAY_ID is the state the two calls share: the unlock sends the
 * value the lock response just set.
 */
package com.nj.childhospital.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.GetOutFeeNoPayMxBean;
import com.nj.childhospital.bean.GetOutFeeNoPayMxParam;
import com.nj.childhospital.bean.OutFeePayLockBean;
import com.nj.childhospital.bean.OutFeePayLockParam;
import com.nj.childhospital.bean.OutFeePayUnLockParam;
import com.nj.childhospital.bean.PayDachkt;
import com.nj.childhospital.bean.PayDamed;
import com.nj.childhospital.bean.PayUnDoPre;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;
import com.nj.childhospital.widget.CellLeftRightView;

import java.util.ArrayList;
import java.util.List;

public class PayBillDetailActivity extends CHBaseActivity {

  /**
   * Must be present in the intent, because onCreate reads its fields with no null check; every
   * request on this screen is keyed by its HOS_ID, HOS_SN, OPT_SN and PRE_NO.
   */
  PayUnDoPre payUnDoPre;// 待处理的一条预结清
  CellLeftRightView v_cell1, v_cell2, v_cell3, v_cell4, v_cell5;
  ListView listview;
  Button btn_pay;

  @Override
  public void bindView() {
    super.bindView();
    listview = findView(R.id.listview);
    btn_pay = findView(R.id.btn_pay);
    // Pressing pay only asks for a lock; navigation to payment happens later, inside the lock
    // response.
    btn_pay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        netPayLock();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ch_pay_bill_detail);
    setTitles("账单详情");
    setRightHome();
    payUnDoPre = getIntent().getParcelableExtra("pre");

    v_cell1 = findView(R.id.v_cell1);
    v_cell1.setValue(HPrefenceHelp.getCurPatCard(getBaseContext()).PAT_NAME);

    v_cell2 = findView(R.id.v_cell2);
    v_cell2.setValue(payUnDoPre.PRE_NO);

    v_cell3 = findView(R.id.v_cell3);
    // With an empty card number the cell keeps whatever value the layout gives it.
    if (!TextUtils.isEmpty(payUnDoPre.YLCARD_NO)) {
      v_cell3.setValue(payUnDoPre.YLCARD_NO);
    }

    v_cell4 = findView(R.id.v_cell4);
    v_cell4.setValue("￥" + payUnDoPre.JEALL);

    v_cell5 = findView(R.id.v_cell5);
    v_cell5.setValue("￥" + payUnDoPre.CASH_JE);


    netData();
  }

  /**
   * Set only by the lock response and then sent by netPayUnLock, so an unlock is always issued
   * after the lock that produced this id.
   */
  String PAY_ID;// 支付流水号

  private void netData() {
    GetOutFeeNoPayMxParam param =
        GetOutFeeNoPayMxParam.build(this, payUnDoPre.HOS_ID, payUnDoPre.HOS_SN, payUnDoPre.OPT_SN,
            payUnDoPre.PRE_NO);
    XMLRequest request = new XMLRequest.Builder<GetOutFeeNoPayMxBean>().param(param)
        .clazz(GetOutFeeNoPayMxBean.class)
        .callback(new UICallBack<GetOutFeeNoPayMxBean>(this) {
          @Override
          public void uiSucess(GetOutFeeNoPayMxBean response) {
            // The header is added before setAdapter is called on the list.
            listview.addHeaderView(LayoutInflater.from(getBaseContext()).inflate(
                R.layout.ch_paybill_list_type_head, null));
            MyAdapter myAdapter = new MyAdapter();
            myAdapter.getDatas().clear();
            // Drug rows come first, then check rows, all in one list; either list may be null and
            // is then skipped, so 2 drugs and 1 check give 3 rows in that order.
            List<PayDamed> damedList = response.root.body.damedList;
            if (damedList != null) {
              for (PayDamed item : damedList) {
                PayItem payItem = new PayItem(item.MED_NAME, item.AMOUNT);
                myAdapter.getDatas().add(payItem);
              }
            }
            List<PayDachkt> dachList = response.root.body.dachList;
            if (dachList != null) {
              for (PayDachkt item : dachList) {
                PayItem payItem = new PayItem(item.CHKIT_NAME, item.AMOUNT);
                myAdapter.getDatas().add(payItem);
              }
            }
            listview.setAdapter(myAdapter);
            HUtils.setListViewHeightBasedOnChildren(listview);
          }
        }).build();
    addRequest(request);
  }

  /**
   * 申请锁定
   */
  private void netPayLock() {
    OutFeePayLockParam param =
        OutFeePayLockParam.build(getBaseContext(), payUnDoPre.PAT_ID, payUnDoPre.HOS_ID,
            payUnDoPre.HOS_SN, payUnDoPre.OPT_SN, payUnDoPre.PRE_NO);
    XMLRequest request = new XMLRequest.Builder<OutFeePayLockBean>().param(param)
        .clazz(OutFeePayLockBean.class)
        .callback(new UICallBack<OutFeePayLockBean>(this) {
          @Override
          public void uiSucess(OutFeePayLockBean response) {
            PAY_ID = response.root.body.PAY_ID;
            // Payment goes ahead only when both the cash part and the total equal what this screen
            // showed; for example, shown CASH_JE 50.00 against a returned 60.00 takes the unlock
            // branch.
            if (HUtils.equalsCash(payUnDoPre.CASH_JE, response.root.body.CASH_JE)
                && HUtils.equalsCash(payUnDoPre.JEALL, response.root.body.JEALL)) {
              Intent intent = new Intent(getBaseContext(), PaymentActivity.class);
              intent.putExtra("state", PaymentState.OnlinePay);
              intent.putExtra("PAT_ID", payUnDoPre.PAT_ID);
              // The payment screen gets the lock's PAY_ID as BIZ_SN and the server's cash amount,
              // which here equals the amount shown.
              intent.putExtra("BIZ_TYPE", "2");
              intent.putExtra("BIZ_SN", PAY_ID);
              intent.putExtra("JE", response.root.body.CASH_JE);
              startActivity(intent);
            } else {
              // 金额已经变化，不能支付
              netPayUnLock(response.root.body.CASH_JE, response.root.body.JEALL);
              Toast.makeText(getBaseContext(), "订单已经更新，请重新刷新数据再支付！", Toast.LENGTH_LONG).show();
            }
          }
        }).build();
    addRequest(request);
  }

  /**
   * 申请解锁
   */
  private void netPayUnLock(String cashJe, String jeall) {
    OutFeePayUnLockParam param =
        OutFeePayUnLockParam.build(getBaseContext(), payUnDoPre.PAT_ID, PAY_ID, payUnDoPre.HOS_ID,
            payUnDoPre.HOS_SN, payUnDoPre.OPT_SN, payUnDoPre.PRE_NO, jeall, cashJe);
    XMLRequest request = new XMLRequest.Builder<ComonBaseBean>().param(param)
        .clazz(ComonBaseBean.class).callback(new UICallBack<ComonBaseBean>(this) {
          @Override
          public void uiSucess(ComonBaseBean response) {
            finish();
          }
        }).build();
    addRequest(request);
  }

  /**
   * Rows are built once by netData's success callback and never changed afterwards.
   */
  class MyAdapter extends BaseAdapter {

    public List<PayItem> getDatas() {
      return datas;
    }

    List<PayItem> datas = new ArrayList<PayItem>();

    @Override
    public int getCount() {
      return datas.size();
    }

    @Override
    public PayItem getItem(int position) {
      return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
      // A recycled row already carries its ViewHolder in its tag, so only new rows are inflated
      // and looked up.
      if (convertView == null) {
        convertView =
            LayoutInflater.from(getBaseContext()).inflate(R.layout.ch_paybill_list_type_item, null);
        viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }
      viewHolder.setValue(getItem(position));
      return convertView;
    }

    class ViewHolder {
      TextView txt_name, txt_price;

      public ViewHolder(View view) {
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_price = (TextView) view.findViewById(R.id.txt_price);
      }

      public void setValue(PayItem payItem) {
        // A null item leaves a recycled row showing its previous text.
        if (payItem != null) {
          txt_name.setText(payItem.name);
          txt_price.setText("￥" + payItem.fee);
        }
      }
    }
  }

  /**
   * One display row, a name and an amount string; the amount is shown with a ￥ prefix and never
   * parsed.
   */
  class PayItem {
    public PayItem(String name, String fee) {
      this.name = name;
      this.fee = fee;
    }

    public String name, fee;
  }
}
