/*
 * Backs the order list with a plain MyRegister list that the activity fills through getDatas. It
 * also supplies StickyListHeadersAdapter headers, so rows are grouped by the month of APPT_TIME.
 * getHeaderId and getHeaderView both derive that month through HUtils.formatDateToMonth, so rows
 * with the same month text share one header. Row views are recycled with a ViewHolder kept in each
 * view's tag.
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
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.common.HUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	List<MyRegister> datas = new ArrayList<MyRegister>();
	LayoutInflater inflater;

	public MyOrderListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the live list, not a copy. Callers must call notifyDataSetChanged after changing it.
	 */
	public List<MyRegister> getDatas() {
		return datas;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView txt_header;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ch_view_headerstickty,
					parent, false);
			// A header view's tag holds its TextView directly, while a row's tag holds a
			// ViewHolder.
			txt_header = (TextView) convertView.findViewById(R.id.txt_header);
			convertView.setTag(txt_header);
		} else {
			txt_header = (TextView) convertView.getTag();
		}

		MyRegister item = getItem(position);
		txt_header.setText(HUtils.formatDateToMonth(item.APPT_TIME));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		MyRegister item = getItem(position);
		String time = HUtils.formatDateToMonth(item.APPT_TIME);
		// Hyphens are stripped and the rest is parsed as a number, so equal month strings give
		// equal IDs and share a header. An empty month maps to 0. Any other non-digit character
		// left in the string would make parseLong throw NumberFormatException.
		return !TextUtils.isEmpty(time) ? Long.parseLong(time.replace("-", ""))
				: 0;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public MyRegister getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the ID, so IDs do not follow an item when the list is reloaded or
		// reordered.
		return position;
	}

	class ViewHolder {
		TextView txt_dept, txt_time, txt_name, txt_type;
		View view_name;

		public ViewHolder(View view) {
			txt_dept = (TextView) view.findViewById(R.id.txt_dept);
			txt_time = (TextView) view.findViewById(R.id.txt_time);
			txt_name = (TextView) view.findViewById(R.id.txt_name);
			txt_type = (TextView) view.findViewById(R.id.txt_type);
			// 医生名称的头部
			view_name = view.findViewById(R.id.view_name);
		}

		public void setValues(MyRegister item) {
			txt_dept.setText(item.DEPT_NAME);
			txt_time.setText(item.JZ_TIME);

			// SCH_TYPE "1" hides the doctor name label, but the name text is still set below.
			if ("1".equals(item.SCH_TYPE)) {
				view_name.setVisibility(View.GONE);
			} else {
				view_name.setVisibility(View.VISIBLE);
			}
			txt_name.setText(item.DOC_NAME);
			txt_type.setText(item.getAppType());
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ch_listitem_myorder, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setValues(getItem(position));
		return convertView;
	}

}
