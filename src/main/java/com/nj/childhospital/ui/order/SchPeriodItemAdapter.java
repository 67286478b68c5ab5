/*
 * List adapter for schedule time-period rows. Callers fill the list returned by getDatas and then
 * call notifyDataSetChanged. The price on each row comes from whichever of the three setters were
 * used, and periods with no remaining count are disabled and shown without an arrow.
 */
package com.nj.childhospital.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetSchDeptBean;
import com.nj.childhospital.bean.GetSchDocBean;
import com.nj.childhospital.bean.GetSchPeriodBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 时间段ListAdapter
 */

public class SchPeriodItemAdapter extends BaseAdapter {

	
	LayoutInflater inflater;

	/**
	 * Returned by reference from getDatas, so callers change it in place and must notify the
	 * adapter afterwards.
	 */
	List<GetSchPeriodBean.Period> datas = new ArrayList<GetSchPeriodBean.Period>();

	/**
	 * There are three possible price sources. setValues applies them in the order deptsch, docsch,
	 * fee, so a later one overwrites an earlier one. If none is set, txt_price keeps whatever text
	 * it already has.
	 */
	GetSchDeptBean.Sch deptsch;
	GetSchDocBean.Sch docsch;
	String fee;
	
	public SchPeriodItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	public void setDeptSch(GetSchDeptBean.Sch deptsch) {
		this.deptsch = deptsch;
	}
	
	public void setDocSch(GetSchDocBean.Sch docsch) {
		this.docsch = docsch;
	}
	
	public void setFee(String fee) {
		this.fee=fee;
	}
	
	public List<GetSchPeriodBean.Period> getDatas() {
		return datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public GetSchPeriodBean.Period getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, because periods carry no id of their own here.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		GetSchPeriodBean.Period period = getItem(position);
		// A COUNT_REM of zero or less disables the row, so the ListView ignores clicks on it.
		return period.COUNT_REM > 0 ? true : false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the layout_* attributes on the row's root are not
			// applied.
			convertView = inflater.inflate(R.layout.ch_listitem_schperiod, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder stored in its tag, which avoids repeated
			// findViewById calls.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setValues(getItem(position));
		return convertView;
	}

	class ViewHolder {
		TextView txt_time;
		TextView txt_price;
		TextView txt_count;
		ImageView ic_arrow;

		public ViewHolder(View view) {
			txt_time = (TextView) view.findViewById(R.id.txt_time);
			txt_price = (TextView) view.findViewById(R.id.txt_price);
			txt_count = (TextView) view.findViewById(R.id.txt_count);
			ic_arrow = (ImageView) view.findViewById(R.id.ic_arrow);
		}

		public void setValues(GetSchPeriodBean.Period period) {
			if (deptsch != null) {
				BigDecimal gh = new BigDecimal(deptsch.GH_FEE);
				BigDecimal zl = new BigDecimal(deptsch.ZL_FEE);
				BigDecimal feesum = gh.add(zl);
				txt_price.setText("￥" + feesum.toString());
			}
			if (docsch != null) {
				BigDecimal gh = new BigDecimal(docsch.GH_FEE);
				BigDecimal zl = new BigDecimal(docsch.ZL_FEE);
				BigDecimal feesum = gh.add(zl);
				txt_price.setText("￥" + feesum.toString());
			}
			if (fee!=null) {
				txt_price.setText("￥" + fee);
			}
			
			
			
			txt_time.setText(period.PERIOD_START + " - " + period.PERIOD_END);
			// The count shows "无号" at zero or below, and otherwise "有号(n)", for example "有号(3)"
			// for three remaining.
			txt_count.setText(period.COUNT_REM <= 0 ? "无号" : ("有号("
					+ period.COUNT_REM + ")"));
			if (period.COUNT_REM > 0) {
				ic_arrow.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the arrow's space, so disabled rows line up with enabled ones.
				ic_arrow.setVisibility(View.INVISIBLE);
			}
		}
	}

}
