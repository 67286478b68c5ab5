/*
 * Lists past hospital stays (HospitalizedHis) for a single patient. The name on every row comes
 * from the PatCard given to setPatCard, not from the records. An in-hospital or discharged status
 * is derived from whether a discharge time exists. Callers fill the list through getDatas and
 * refresh; clear empties the list and redraws.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.HospitalizedHis;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史住院记录
 */
public class HospitalizedHisAdapter extends BaseAdapter {

    Context mContext;
    /**
     * One card shared by all rows; it may be null.
     */
    PatCard patCard;
    List<HospitalizedHis> datas = new ArrayList<HospitalizedHis>();

    public HospitalizedHisAdapter(Context context) {
        this.mContext = context;
    }

    public void setPatCard(PatCard patCard) {
        // No refresh happens here, so call notifyDataSetChanged afterwards to redraw names.
        this.patCard = patCard;
    }

    public List<HospitalizedHis> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public HospitalizedHis getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the row's root layout params from XML are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_listitem_hos_his, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HospitalizedHis item = getItem(position);
        // With no card set, the name is left blank.
        holder.txt_name.setText(patCard == null ? "" : patCard.PAT_NAME);
        // An empty or null HOUT_TIME shows "在院" (still in hospital); any other value shows "已出院"
        // (discharged).
        holder.txt_status.setText(TextUtils.isEmpty(item.HOUT_TIME) ? "在院" : "已出院");
        holder.txt_hos.setText(item.HOS_NAME);
        holder.txt_hosno.setText("住院号：" + HUtils.setNullValue(item.HOS_NO));
        holder.txt_hintime.setText("入院日期：" + HUtils.setNullValue(item.HIN_TIME));
        // The discharge label is still shown for patients in hospital, with whatever setNullValue
        // returns.
        holder.txt_houttime.setText("出院日期：" + HUtils.setNullValue(item.HOUT_TIME));
        return convertView;
    }

    class ViewHolder {
        TextView txt_name;
        TextView txt_status;
        TextView txt_hos;
        TextView txt_hosno;
        TextView txt_hintime;
        TextView txt_houttime;

        ViewHolder(View view) {
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            txt_hos = (TextView) view.findViewById(R.id.txt_hos);
            txt_hosno = (TextView) view.findViewById(R.id.txt_hosno);
            txt_hintime = (TextView) view.findViewById(R.id.txt_hintime);
            txt_houttime = (TextView) view.findViewById(R.id.txt_houttime);
        }
    }
}
