/*
 * Pull-to-refresh list built on PullContainer around a plain ListView. The constructor clears
 * dividers, adds the pull header as a non-selectable row 0, hooks in the base scroll listener and
 * then hands the list to addList. PullContainer calls back through scrollingList, showEmptyView
 * and loadPage. loadPage passes the page number to the page's RefreshDataListener.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 下拉刷新、滑到底部加载下一页的列表。列表第0行是下拉提示的头部。
 */
public class PullListVeiwContainer extends PullContainer {
    ListView listView;
    RefreshDataListener refreshDataListener;

    public PullListVeiwContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        // The header takes adapter position 0, so click positions are one higher than data
        // indexes.
        listView.addHeaderView(header(), null, false);
        listView.setOnScrollListener(scrollListener);
        addList(listView);
    }

    public ListView getListView() {
        return listView;
    }

    public void setRefreshDataListener(RefreshDataListener listener) {
        refreshDataListener = listener;
    }

    /**
     * Replaces the divider-free default with a one-pixel light grey line; call it after
     * construction.
     */
    public void setListDividerStyle() {
        listView.setDivider(new ColorDrawable(0xffdddddd));
        listView.setDividerHeight(1);
    }

    @Override
    ListView scrollingList() {
        return listView;
    }

    @Override
    void showEmptyView(View empty) {
        listView.setEmptyView(empty);
    }

    @Override
    void loadPage(int page) {
        // With no listener set, page requests are dropped.
        if (refreshDataListener != null) {
            refreshDataListener.getCurrentPageData(page);
        }
    }

    public interface RefreshDataListener {
        void getCurrentPageData(int page);
    }
}
