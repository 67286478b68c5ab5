/*
 * Lists bound hospital stays (Hospitalized). Each row shows patient name, hospital name, admission
 * number and admission date. Callers fill the list through getDatas and refresh it themselves;
 * clear empties the list and redraws. Recycled views keep their TextViews in a ViewHolder tag.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospitalized;
import com.nj.childhospital.common.HUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定的住院记录
 */
public class HosMainAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The same list object is returned by getDatas.
     */
    List<Hospitalized> datas = new ArrayList<Hospitalized>();

    public HosMainAdapter(Context context) {
        this.mContext = context;
    }

    public List<Hospitalized> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
        // The refresh is needed so the ListView stops showing the removed rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Hospitalized getItem(int position) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_listitem_hosmain, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Hospitalized item = getItem(position);
        // All four fields are set on every bind, so recycled rows never show old values.
        holder.txt_name.setText(item.PAT_NAME);
        holder.txt_hos.setText(item.HOS_NAME);
        // The labels are prefixed here; the values pass through HUtils.setNullValue.
        holder.txt_hosno.setText("住院号：" + HUtils.setNullValue(item.HOS_NO));
        holder.txt_hintime.setText("入院日期：" + HUtils.setNullValue(item.HIN_TIME));
        return convertView;
    }

    class ViewHolder {
        TextView txt_name;
        TextView txt_hos;
        TextView txt_hosno;
        TextView txt_hintime;

        ViewHolder(View view) {
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_hos = (TextView) view.findViewById(R.id.txt_hos);
            txt_hosno = (TextView) view.findViewById(R.id.txt_hosno);
            txt_hintime = (TextView) view.findViewById(R.id.txt_hintime);
        }
    }
}
