package com.nj.childhospital.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 带分组悬停标题的下拉刷新、滑到底部加载下一页的列表
 */
public class PullSticktyListVeiwContainer extends FrameLayout {
    static final String TXT_LOADING = "正在加载…";

    StickyListHeadersListView listView;
    TextView txt_header;
    TextView txt_empty;
    RefreshDataListener refreshDataListener;
    int pageNo = 1;
    int pages = 1;
    boolean startMode;
    boolean refreshing;
    float downY = -1;

    public PullSticktyListVeiwContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new StickyListHeadersListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.getWrappedList().setHeaderDividersEnabled(false);

        LinearLayout header = new LinearLayout(context);
        txt_header = new TextView(context);
        txt_header.setGravity(Gravity.CENTER);
        txt_header.setTextColor(0xff999999);
        txt_header.setVisibility(View.GONE);
        header.addView(txt_header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(header, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        txt_empty = new TextView(context);
        txt_empty.setGravity(Gravity.CENTER);
        txt_empty.setTextColor(0xff999999);
        txt_empty.setVisibility(View.GONE);
        txt_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manualRefresh();
            }
        });
        addView(txt_empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!startMode && !refreshing && refreshDataListener != null && pageNo < pages
                        && totalItemCount > listView.getHeaderViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    pageNo++;
                    refreshing = true;
                    refreshDataListener.getCurrentPageData(pageNo);
                }
            }
        });
    }

    public StickyListHeadersListView getListView() {
        return listView;
    }

    public void setRefreshDataListener(RefreshDataListener listener) {
        refreshDataListener = listener;
    }

    /** 刷新第一页 */
    public void manualRefresh() {
        pageNo = 1;
        refreshing = true;
        showHeader("正在刷新…", 0);
        txt_empty.setText(TXT_LOADING);
        if (refreshDataListener != null) {
            refreshDataListener.getCurrentPageData(pageNo);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        txt_header.setVisibility(View.GONE);
        if (TXT_LOADING.equals(txt_empty.getText().toString())) {
            txt_empty.setText("暂无数据");
        }
    }

    public void showEmpty(String msg) {
        txt_empty.setText(msg);
        listView.setEmptyView(txt_empty);
    }

    /** 只有下拉刷新，没有加载更多 */
    public void setStartMode() {
        startMode = true;
    }

    public void setListDividerStyle() {
        listView.setDivider(new ColorDrawable(0xffdddddd));
        listView.setDividerHeight(1);
    }

    public void setPages(int pageCount) {
        pages = pageCount;
    }

    public boolean isFirstPageNo() {
        return pageNo == 1;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing) {
                    int dy = (int) (ev.getY() - downY);
                    if (dy > 0) {
                        showHeader(dy > pullDistance() ? "松开刷新" : "下拉刷新", Math.min(dy, pullDistance() * 2) / 2);
                    } else {
                        txt_header.setVisibility(View.GONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance()) {
                        manualRefresh();
                    } else {
                        txt_header.setVisibility(View.GONE);
                    }
                }
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        ListView list = listView.getWrappedList();
        return list.getVisibility() != View.VISIBLE || list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    private void showHeader(String text, int extraTop) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        txt_header.setText(text);
        txt_header.setPadding(0, pad + extraTop, 0, pad);
        txt_header.setVisibility(View.VISIBLE);
    }

    private int pullDistance() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    public interface RefreshDataListener {
        void getCurrentPageData(int page);
    }
}
