/*
 * Generic adapter whose rows are single TextViews, used as a CHBasePullActivity.PullAdapter. Row
 * text comes from getText, which defaults to toString and can be overridden per item type.
 * setDatas replaces the backing list.
 */
package com.nj.childhospital.ui.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.ui.CHBasePullActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字列表
 */
public class SingleTextAdapter<T> extends BaseAdapter implements CHBasePullActivity.PullAdapter<T> {
    /**
     * Starts empty, so getCount is 0 before setDatas is called.
     */
    List<T> datas = new ArrayList<T>();
    LayoutInflater inflater;

    public SingleTextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<T> datas) {
        // The given list is stored as is, without copying and without a refresh; passing null
        // makes getCount throw.
        this.datas = datas;
    }

    @Override
    public List<T> getDatas() {
        return datas;
    }

    /**
     * 行显示的文字
     */
    public String getText(T item) {
        // A null item throws NullPointerException here.
        return item.toString();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflating against parent without attaching applies the row's XML layout params; the
            // layout root must be a TextView for the cast below.
            convertView = inflater.inflate(R.layout.ch_listitem_single_text, parent, false);
        }
        ((TextView) convertView).setText(getText(getItem(position)));
        return convertView;
    }
}
