/*
 * Adapter for the waiting-record list. It holds a mutable list, exposed through getDatas, which
 * the activity clears and fills, and it renders each RegisterWait row through a ViewHolder. As a
 * StickyListHeadersAdapter it groups rows by a month text derived from SAVE_TIME. getHeaderId
 * turns that text into a number so that rows with the same text share one header, and
 * getHeaderView displays the same text. Row and header views are reused through their tags.
 */
package com.nj.childhospital.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.common.HUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约等待记录 Adapter
 */
public class MyOrderWaitListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Owned by the adapter but changed by callers; every change needs a notifyDataSetChanged call
     * to reach the list.
     */
    List<RegisterWait> datas = new ArrayList<RegisterWait>();
    LayoutInflater inflater;

    public MyOrderWaitListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<RegisterWait> getDatas() {
        return datas;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView txt_header;
        // A new header view stores its TextView as the tag, so recycled headers skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ch_view_headerstickty, parent, false);
            txt_header = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(txt_header);
        } else {
            txt_header = (TextView) convertView.getTag();
        }

        RegisterWait item = getItem(position);
        // Uses the same formatting as getHeaderId, so the label matches the group its id stands
        // for.
        txt_header.setText(HUtils.formatDateToMonth(item.SAVE_TIME));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        RegisterWait item = getItem(position);
        String time = HUtils.formatDateToMonth(item.SAVE_TIME);
        // Hyphens are removed and the rest parsed as a number, e.g. a formatted "12-3" becomes
        // 123. Empty text gives 0, so all such rows form one group. After removing hyphens the
        // text must hold only digits, or Long.parseLong throws.
        return !TextUtils.isEmpty(time) ? Long.parseLong(time.replace("-", "")) : 0;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public RegisterWait getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each inflated row gets one ViewHolder, kept as its tag and reused when the view is
        // recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ch_listitem_myregisterwait, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setValues(getItem(position));
        return convertView;
    }

    class ViewHolder {

        TextView txt_dept;
        TextView txt_statu;
        TextView txt_docname;
        TextView txt_docpro;
        TextView txt_exptime;


        public ViewHolder(View convertView) {
            txt_dept = (TextView) convertView.findViewById(R.id.txt_dept);
            txt_statu = (TextView) convertView.findViewById(R.id.txt_statu);
            txt_docname = (TextView) convertView.findViewById(R.id.txt_docname);
            txt_docpro = (TextView) convertView.findViewById(R.id.txt_docpro);
            txt_exptime = (TextView) convertView.findViewById(R.id.txt_exptime);
        }

        public void setValues(RegisterWait item) {
            txt_dept.setText(item.DEPT_NAME);
            // IS_ADD of "1" shows 增加排班; every other value, null included, shows 不增加排班.
            if ("1".equals(item.IS_ADD)) {
                txt_statu.setText("增加排班");
            } else {
                txt_statu.setText("不增加排班");
            }

            txt_docname.setText(item.DOC_NAME);
            txt_docpro.setText(item.PRO_TITLE);
            txt_exptime.setText(item.EXP_TIME);
        }
    }

}
