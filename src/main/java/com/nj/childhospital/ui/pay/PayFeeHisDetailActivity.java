/*
 * Shows one paid fee record, passed in the intent as "payhis", with its charge items, and lets the
 * user ask for a refund. onCreate fills the summary cells and sets the status text from IS_TZ. The
 * refund button is shown only when IS_TZ is "0". netData then loads the item list using the
 * record's PAY_ID and settlement keys. netCancleFee sends the refund request for the cash amount;
 * on success it shows a toast and closes the screen.
 */
package com.nj.childhospital.ui.pay;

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
import com.nj.childhospital.bean.OutFeePayMxQueryBean;
import com.nj.childhospital.bean.OutFeePayMxQueryParam;
import com.nj.childhospital.bean.OutFeeRetSaveParam;
import com.nj.childhospital.bean.PayFeeItem;
import com.nj.childhospital.bean.PayHisItem;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import java.util.ArrayList;
import java.util.List;

public class PayFeeHisDetailActivity extends CHBaseActivity {

  PayHisItem payHisItem;
  CellLeftRightView v_cell1, v_cell2, v_cell3, v_cell4, v_cell5, v_cell6;
  ListView listview;
  Button btn_canclefee;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ch_pay_billlog_detail);
    setTitles("费用记录详情");
    setRightHome();
    // Must be present in the intent, because every cell and request below reads its fields without
    // a null check.
    payHisItem = getIntent().getParcelableExtra("payhis");
    v_cell1 = findView(R.id.v_cell1);
    v_cell1.setValue(HPrefenceHelp.getCurPatCard(getBaseContext()).PAT_NAME);

    v_cell2 = findView(R.id.v_cell2);
    v_cell2.setValue(payHisItem.PRE_NO);

    v_cell3 = findView(R.id.v_cell3);
    if (!TextUtils.isEmpty(payHisItem.YLCARD_NO)) {
      v_cell3.setValue(payHisItem.YLCARD_NO);
    }

    v_cell4 = findView(R.id.v_cell4);
    v_cell4.setValue("￥" + payHisItem.JEALL);

    v_cell5 = findView(R.id.v_cell5);
    v_cell5.setValue("￥" + payHisItem.CASH_JE);

    v_cell6 = findView(R.id.v_cell6);
    // Only "1" reads as refunded; any other value, including null, reads as paid.
    v_cell6.setValue("1".equals(payHisItem.IS_TZ) ? "已退费" : "已缴费");

    listview = findView(R.id.listview);
    btn_canclefee = findView(R.id.btn_canclefee);
    btn_canclefee.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        netCancleFee();
      }
    });

    // The button needs exactly "0"; a value that is neither "0" nor "1" shows "paid" but offers no
    // refund.
    if ("0".equals(payHisItem.IS_TZ)) {
      btn_canclefee.setVisibility(View.VISIBLE);
    } else {
      btn_canclefee.setVisibility(View.GONE);
    }

    netData();
  }

  private void netData() {
    OutFeePayMxQueryParam param =
        OutFeePayMxQueryParam.build(this, "01", payHisItem.PAY_ID, payHisItem.HOS_ID,
            payHisItem.HOS_SN, payHisItem.OPT_SN, payHisItem.PRE_NO);
    XMLRequest request = new XMLRequest.Builder<OutFeePayMxQueryBean>().param(param)
        .clazz(OutFeePayMxQueryBean.class)
        .callback(new UICallBack<OutFeePayMxQueryBean>(this) {
          @Override
          public void uiSucess(OutFeePayMxQueryBean response) {
            listview.addHeaderView(LayoutInflater.from(getBaseContext()).inflate(
                R.layout.ch_paybill_list_type_head, null));
            // The adapter keeps the response's list object itself, not a copy, and shows the items
            // in the server's order.
            MyAdapter myAdapter = new MyAdapter(response.root.body.itemList);
            listview.setAdapter(myAdapter);
            HUtils.setListViewHeightBasedOnChildren(listview);
          }
        }).build();
    addRequest(request);
  }

  private void netCancleFee() {
    OutFeeRetSaveParam param =
        OutFeeRetSaveParam.build(getBaseContext(), payHisItem.PAT_ID, payHisItem.PAY_ID,
            payHisItem.HOS_ID, payHisItem.HOS_SN, payHisItem.CASH_JE);
    XMLRequest request = new XMLRequest.Builder<ComonBaseBean>().param(param)
        .clazz(ComonBaseBean.class).callback(new UICallBack<ComonBaseBean>(this) {
          @Override
          public void uiSucess(ComonBaseBean response) {
            Toast.makeText(getBaseContext(), "退费申请成功，请等待处理！", Toast.LENGTH_LONG).show();
            finish();
          }
        }).build();
    addRequest(request);
  }

  class MyAdapter extends BaseAdapter {

    /**
     * The empty list is replaced at once by the constructor argument.
     */
    List<PayFeeItem> datas = new ArrayList<PayFeeItem>();

    /**
     * getCount calls size() on this list, so it must not be null.
     */
    public MyAdapter(List<PayFeeItem> list) {
      datas = list;
    }

    @Override
    public int getCount() {
      return datas.size();
    }

    @Override
    public PayFeeItem getItem(int position) {
      return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder;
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

      public void setValue(PayFeeItem payItem) {
        if (payItem != null) {
          txt_name.setText(payItem.ITEM_NAME);
          txt_price.setText("￥" + payItem.JE);
        }
      }
    }
  }
}
