/*
 * Adapts visiting cards (JZCard) for a list, one row per card showing the card type and card
 * number. Callers fill the list through getDatas and must call notifyDataSetChanged after changing
 * it. Rows reuse recycled views, with a ViewHolder caching the two TextViews.
 */
package com.nj.childhospital.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.JZCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊卡列表
 */
public class JZCardAdapter extends BaseAdapter {

    /**
     * The same list object is returned by getDatas, so caller edits show up after the next
     * refresh.
     */
    List<JZCard> datas = new ArrayList<JZCard>();
    Context mContext;

    public JZCardAdapter(Context context) {
        this.mContext = context;
    }

    public List<JZCard> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public JZCard getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the row's root layout params from XML are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_listitem_jzcard, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JZCard item = getItem(position);
        // The type text comes from JZCard.getCardType; the number shown is YLCARD_NO.
        holder.txt_cardtype.setText(item.getCardType());
        holder.txt_cardno.setText(item.YLCARD_NO);
        return convertView;
    }

    class ViewHolder {
        TextView txt_cardtype;
        TextView txt_cardno;

        ViewHolder(View convertView) {
            txt_cardtype = (TextView) convertView.findViewById(R.id.txt_cardtype);
            txt_cardno = (TextView) convertView.findViewById(R.id.txt_cardno);
        }
    }
}
