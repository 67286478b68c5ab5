/*
 * Adapts a list of patient cards (PatCard) for a ListView. Each row shows name, sex and ID number,
 * plus a check mark when the ListView reports that row as checked. Callers fill the list through
 * getDatas and call notifyDataSetChanged themselves; clear empties the list and refreshes.
 */
package com.nj.childhospital.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 持卡人列表
 */
public class CardListAdapter extends BaseAdapter {

    /**
     * The same list object is handed out by getDatas, so edits by callers change what is shown.
     */
    List<PatCard> datas = new ArrayList<PatCard>();
    Context mContext;
    /**
     * Held only to read each row's checked state.
     */
    ListView listView;

    public CardListAdapter(Context context, ListView listView) {
        this.mContext = context;
        this.listView = listView;
    }

    public List<PatCard> getDatas() {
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
    public PatCard getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, layout params on the row's root in XML are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_listitem_patcard, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are rebound on every call, so a recycled view gets fresh text and icon state.
        holder.setData(position);
        return convertView;
    }

    public class ViewHolder {
        public TextView txt_name;
        public TextView txt_sex;
        public TextView txt_idcard;
        public ImageView icon_checked;

        public ViewHolder(View convertView) {
            txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            txt_sex = (TextView) convertView.findViewById(R.id.txt_sex);
            txt_idcard = (TextView) convertView.findViewById(R.id.txt_idcard);
            icon_checked = (ImageView) convertView.findViewById(R.id.icon_checked);
        }

        public void setData(int position) {
            PatCard item = getItem(position);
            txt_name.setText(item.PAT_NAME);
            txt_sex.setText(item.SEX);
            txt_idcard.setText("身份证号：" + HUtils.setNullValue(item.SFZ_NO));
            // isItemChecked is false for every row unless the ListView has a choice mode set, so
            // the icon stays hidden in that case.
            if (listView.isItemChecked(position)) {
                icon_checked.setVisibility(View.VISIBLE);
            } else {
                // Both branches set visibility, so a recycled row never keeps a stale check mark.
                icon_checked.setVisibility(View.GONE);
            }
        }
    }
}
