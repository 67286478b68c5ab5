/*
 * Supplies the payment method rows for PaymentActivity's single-choice list. The method codes are
 * read once in the constructor from the current hospital's comma-separated PAY_TYPES and kept in
 * order. Each row maps its code to a fixed label and icon, and takes its tick from the ListView's
 * checked state. Because that state lives in the ListView, the activity must call
 * notifyDataSetChanged after changing the check for rows to repaint.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends BaseAdapter {

    /**
     * Kept in PAY_TYPES order, so list positions equal indexes here; duplicate codes stay as
     * separate rows.
     */
    List<String> datas = new ArrayList<String>();
    Context mContext;
    ListView listView;

    public PaymentAdapter(Context context, ListView listView) {
        this.mContext = context;
        this.listView = listView;
        //获取当前医院信息，显示可支配的支付方式
        Hospital hospital = HPrefenceHelp.getCurHospital(context);
        String paytype = hospital.PAY_TYPES; //1,2,3,4,5
        if (!TextUtils.isEmpty(paytype)) {
            // Split on commas without trimming, so "2, 3" yields " 3", which matches no code and
            // gets an empty label and resource 0.
            String[] types = paytype.split(",");
            if (types != null) {
                for (String type : types) {
                    datas.add(type);
                }
            }
        }

    }

    /**
     * Returns the first matching index and falls back to 0 when absent, including for an empty
     * list; type must not be null.
     */
    public int getTypePosition(String type) {
        int pos = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (type.equals(datas.get(i))) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Rows are recycled through the tag, so setData must set every view each time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_payment_listitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(position);

        return convertView;

    }

    /**
     * Codes outside 1 to 5 give an empty label.
     */
    private String getTypeName(String type) {
		/*1、微信支付接口
		2、支付宝接口
		3、银联接口
		4、统一平台接口
		5、建行接口*/
        String name = "";
        if ("1".equals(type)) {
            name = "微信支付";
        } else if ("2".equals(type)) {
            name = "支付宝";
        } else if ("3".equals(type)) {
            name = "银联支付";
        } else if ("4".equals(type)) {
            name = "统一平台支付";
        } else if ("5".equals(type)) {
            name = "建行支付   (支持银联卡支付)";
        }
        return name;
    }

    /**
     * Codes outside 1 to 5 give 0, which clears the icon.
     */
    private int getTypeRes(String type) {
        int resid = 0;
        if ("1".equals(type)) {
            resid = R.drawable.ch_pay_wechat;
        } else if ("2".equals(type)) {
            resid = R.drawable.ch_pay_alipay;
        } else if ("3".equals(type)) {
            resid = R.drawable.ch_pay_union;
        } else if ("4".equals(type)) {
            resid = R.drawable.ch_pay_defalut;
        } else if ("5".equals(type)) {
            resid = R.drawable.ch_pay_cbc;
        }
        return resid;
    }

    public class ViewHolder {
        public ImageView image_icon;
        public TextView txt_name;
        public ImageView icon_checked;

        public ViewHolder(View convertView) {
            image_icon = (ImageView) convertView.findViewById(R.id.image_icon);
            txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            icon_checked = (ImageView) convertView.findViewById(R.id.icon_checked);
        }

        public void setData(int position) {
            String item = getItem(position);
            image_icon.setImageResource(getTypeRes(item));
            txt_name.setText(getTypeName(item));
            // The checked state is read live from the ListView, not stored in the adapter.
            if (listView.isItemChecked(position)) {
                icon_checked.setVisibility(View.VISIBLE);
            } else {
                icon_checked.setVisibility(View.GONE);
            }

        }
    }

}
