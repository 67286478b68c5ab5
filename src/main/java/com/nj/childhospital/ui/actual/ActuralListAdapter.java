/*
 * Backs a ListView of live queue rows held in the public datas list, which callers fill through
 * getDatas and then notify. getView inflates a row only when no recycled view is offered. It keeps
 * the row's looked-up child views in a ViewHolder stored as the view's tag, so reused rows skip
 * findViewById. Each call rebinds every field from the ActualWait at that position.
 */
package com.nj.childhospital.ui.actual;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ActualWait;

import java.util.ArrayList;
import java.util.List;

public class ActuralListAdapter extends BaseAdapter {
    /**
     * Callers change this list directly, and getCount and getItem read it live. Each change must
     * therefore be followed by notifyDataSetChanged before the list redraws.
     */
    public List<ActualWait> datas = new ArrayList<ActualWait>();
    LayoutInflater inflater;

    public ActuralListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<ActualWait> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ActualWait getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the row id, so ids don't follow an entry across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // The row is inflated with a null parent, so the inflater doesn't apply the layout
            // parameters from the row's XML root.
            convertView = inflater.inflate(R.layout.ch_listitem_actural, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set on it when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(getItem(position));
        return convertView;
    }

    class ViewHolder {
        public ViewHolder(View convertView) {
            txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            txt_outnum = (TextView) convertView.findViewById(R.id.txt_outnum);
            txt_deptname = (TextView) convertView.findViewById(R.id.txt_deptname);
            txt_patname = (TextView) convertView.findViewById(R.id.txt_patname);
            txt_hosname = (TextView) convertView.findViewById(R.id.txt_hosname);
            txt_docname = (TextView) convertView.findViewById(R.id.txt_docname);
            txt_mynum = (TextView) convertView.findViewById(R.id.txt_mynum);
            layout_doc = convertView.findViewById(R.id.layout_doc);
        }

        public TextView txt_time;
        public TextView txt_outnum;

        public TextView txt_hosname;
        public TextView txt_deptname;
        public View layout_doc;
        public TextView txt_docname;

        public TextView txt_mynum;
        public TextView txt_patname;

        public void setData(ActualWait item) {

            // DEADLINE is placed into the label, e.g. 09:15 becomes 更新时间：09:15.
            txt_time.setText(String.format("更新时间：%s", item.DEADLINE));
            txt_outnum.setText(item.QUENUN_NOW);

            txt_hosname.setText(item.HOS_NAME);
            txt_deptname.setText(item.DEPT_NAME);
            // Visibility is set in both branches because rows are reused. A row that hid the
            // doctor area for one item must show it again for the next item that has a DOC_NO.
            if(TextUtils.isEmpty(item.DOC_NO)){
                layout_doc.setVisibility(View.GONE);
            }else{
                layout_doc.setVisibility(View.VISIBLE);
                txt_docname.setText(item.DOC_NAME);
            }
            txt_mynum.setText(item.QUENUN_MY);
            txt_patname.setText(item.PAT_NAME);
        }
    }
}
