/*
 * Same pull-to-refresh and load-next-page behaviour as the plain list container, but built on
 * StickyListHeadersListView so group titles stay pinned while scrolling. The constructor clears
 * dividers, adds the pull header as a non-selectable row 0, hooks in PullContainer's scroll
 * listener and calls addList. Page loads go to the page's RefreshDataListener.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 带分组悬停标题的下拉刷新、滑到底部加载下一页的列表
 */
public class PullSticktyListVeiwContainer extends PullContainer {
    StickyListHeadersListView listView;
    RefreshDataListener refreshDataListener;

    public PullSticktyListVeiwContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new StickyListHeadersListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // The header-divider setting is applied to the inner ListView that the sticky view wraps.
        listView.getWrappedList().setHeaderDividersEnabled(false);
        listView.addHeaderView(header(), null, false);
        listView.setOnScrollListener(scrollListener);
        addList(listView);
    }

    public StickyListHeadersListView getListView() {
        return listView;
    }

    public void setRefreshDataListener(RefreshDataListener listener) {
        refreshDataListener = listener;
    }

    public void setListDividerStyle() {
        listView.setDivider(new ColorDrawable(0xffdddddd));
        listView.setDividerHeight(1);
    }

    @Override
    ListView scrollingList() {
        // PullContainer works on a ListView, so it gets the inner wrapped list rather than the
        // sticky wrapper.
        return listView.getWrappedList();
    }

    @Override
    void showEmptyView(View empty) {
        listView.setEmptyView(empty);
    }

    @Override
    void loadPage(int page) {
        // Page requests are ignored until setRefreshDataListener has been called.
        if (refreshDataListener != null) {
            refreshDataListener.getCurrentPageData(page);
        }
    }

    public interface RefreshDataListener {
        void getCurrentPageData(int page);
    }
}
