/*
 * Backs the booked-admission list with an in-memory list of HospitalizedWait items, which the
 * activity fills through getDatas and empties through clear. getView reuses row views by keeping a
 * ViewHolder in each view's tag. The holder writes one item's fields into the row, hides each
 * optional section whose text is empty, and turns the STATUS code into a label.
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
import com.nj.childhospital.bean.HospitalizedWait;

import java.util.ArrayList;
import java.util.List;

public class HosOrderWaitAdapter extends BaseAdapter
{

	Context mContext;

	public HosOrderWaitAdapter(Context mContext)
	{
		this.mContext = mContext;
	}

	public List<HospitalizedWait> getDatas()
	{
		// Returns the live list, not a copy, so callers that change it must call
		// notifyDataSetChanged themselves.
		return datas;
	}

	List<HospitalizedWait> datas = new ArrayList<>();

	public void clear()
	{
		datas.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return datas.size();
	}

	@Override
	public HospitalizedWait getItem(int i)
	{
		return datas.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// The position doubles as the id, so ids are not stable across data changes.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		ViewHolder holder;
		if (view == null) {
			// Inflating with a null parent means the row root's layout_ attributes from the XML
			// are not applied.
			view = LayoutInflater.from(mContext).inflate(R.layout.ch_hos_order_history_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Runs for both new and reused rows, since a reused row still shows the previous item
		// until this call.
		holder.setValues(getItem(i));
		return view;
	}

	class ViewHolder
	{

		TextView txt_hos;
		TextView txt_ordertime;
		TextView txt_label;

		TextView txt_diagonose;
		TextView txt_desc;
		TextView txt_hin_time;
		TextView txt_reason;

		View v_diagonose;
		View v_desc;
		View v_hinttime;
		View v_reason;

		ViewHolder(View view)
		{

			txt_hos = (TextView) view.findViewById(R.id.txt_hos);
			txt_ordertime = (TextView) view.findViewById(R.id.txt_ordertime);
			txt_label = (TextView) view.findViewById(R.id.txt_label);
			txt_diagonose = (TextView) view.findViewById(R.id.txt_diagonose);
			txt_desc = (TextView) view.findViewById(R.id.txt_desc);
			txt_hin_time = (TextView) view.findViewById(R.id.txt_hin_time);
			txt_reason = (TextView) view.findViewById(R.id.txt_reason);
			v_diagonose = view.findViewById(R.id.v_diagonose);
			v_desc = view.findViewById(R.id.v_desc);
			v_hinttime = view.findViewById(R.id.v_hinttime);
			v_reason = view.findViewById(R.id.v_reason);
		}

		public void setValues(HospitalizedWait item)
		{
			// A null name or department prints as "null" through string concatenation.
			txt_hos.setText(item.HOS_NAME +"——" + item.DEPT_NAME);

			txt_ordertime.setText(item.DEADLINE);

			// Each optional block is set VISIBLE again when it has text, because a recycled row
			// may have hidden it for an earlier item.
			if (TextUtils.isEmpty(item.DIAGONOSE)){
				v_diagonose.setVisibility(View.GONE);
			}else {
				v_diagonose.setVisibility(View.VISIBLE);
				txt_diagonose.setText(item.DIAGONOSE);
			}


			if (TextUtils.isEmpty(item.DESCR)){
				v_desc.setVisibility(View.GONE);
			}else {
				v_desc.setVisibility(View.VISIBLE);
				txt_desc.setText(item.DESCR);
			}


			if (TextUtils.isEmpty(item.HIN_TIEMRES)){
				v_hinttime.setVisibility(View.GONE);
			}else {
				v_hinttime.setVisibility(View.VISIBLE);
				txt_hin_time.setText(item.HIN_TIEMRES);
			}

			if (TextUtils.isEmpty(item.REASON)){
				v_reason.setVisibility(View.GONE);
			}else {
				v_reason.setVisibility(View.VISIBLE);
				txt_reason.setText(item.REASON);
			}

			// Codes 0, 1, 2 and 9 map to the four labels, and any other code sets no text.
			if ("0".equals(item.STATUS)){
				txt_label.setText("未处理");
			}else if("1".equals(item.STATUS)){
				txt_label.setText("已接收");
			}else if("2".equals(item.STATUS)){
				txt_label.setText("未接收");
			}else if("9".equals(item.STATUS)){
				txt_label.setText("已取消");
			}

		}
	}
}
