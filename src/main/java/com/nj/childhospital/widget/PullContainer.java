/*
 * Base for list containers with pull-down refresh and load-on-scroll paging; subclasses supply the
 * ListView, how the empty view is shown, and loadPage. A downward drag that starts at the top of
 * the list shows a header hint, and a release far enough down calls manualRefresh, which resets to
 * page one. The scroll listener requests pageNo + 1 once the last row is visible. The refreshing
 * flag blocks overlapping loads until onRefreshComplete is called.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载下一页，PullListVeiwContainer 与 PullSticktyListVeiwContainer 共用。
 * 列表第0行是下拉提示的头部。
 */
abstract class PullContainer extends FrameLayout {
    static final String TXT_LOADING = "正在加载…";

    TextView txt_header;
    TextView txt_empty;
    /**
     * 1-based current page; callers use isFirstPageNo to decide whether to replace or append rows.
     */
    int pageNo = 1;
    /**
     * Total pages as last reported through setPages; loading more stops once pageNo reaches it.
     */
    int pages = 1;
    boolean startMode;
    boolean refreshing;
    /**
     * -1 means the current gesture did not start at the top and must not pull.
     */
    float downY = -1;

    final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // totalItemCount must exceed 1 because row 0 is the header, so a list holding only the
            // header never asks for more.
            if (!startMode && !refreshing && pageNo < pages && totalItemCount > 1
                    && firstVisibleItem + visibleItemCount >= totalItemCount) {
                // pageNo advances before the load, so isFirstPageNo is already false when that
                // page's response arrives.
                pageNo++;
                refreshing = true;
                loadPage(pageNo);
            }
        }
    };

    PullContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        txt_header = new TextView(context);
        txt_header.setGravity(Gravity.CENTER);
        txt_header.setTextColor(0xff999999);
        txt_header.setVisibility(View.GONE);

        txt_empty = new TextView(context);
        txt_empty.setGravity(Gravity.CENTER);
        txt_empty.setTextColor(0xff999999);
        txt_empty.setVisibility(View.GONE);
        // Tapping the empty text retries with a full refresh.
        txt_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manualRefresh();
            }
        });
    }

    /** 列表第0行：下拉提示 */
    View header() {
        LinearLayout header = new LinearLayout(getContext());
        header.addView(txt_header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return header;
    }

    /** 放入列表，空数据提示在其上，列表无数据时显示 */
    void addList(View list) {
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the list, so the FrameLayout draws it on top.
        addView(txt_empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showEmptyView(txt_empty);
    }

    /** 滚动的 ListView */
    abstract ListView scrollingList();

    abstract void showEmptyView(View empty);

    abstract void loadPage(int page);

    /** 刷新第一页 */
    public void manualRefresh() {
        pageNo = 1;
        // Set before loading, so the scroll listener and the pull gesture are ignored until
        // onRefreshComplete.
        refreshing = true;
        showHeader("正在刷新…", 0);
        txt_empty.setText(TXT_LOADING);
        loadPage(pageNo);
    }

    public void onRefreshComplete() {
        refreshing = false;
        txt_header.setVisibility(View.GONE);
        // Only the loading text is replaced with "暂无数据"; a message set through showEmpty is kept.
        if (TXT_LOADING.equals(txt_empty.getText().toString())) {
            txt_empty.setText("暂无数据");
        }
    }

    public void showEmpty(String msg) {
        txt_empty.setText(msg);
        showEmptyView(txt_empty);
    }

    /** 只有下拉刷新，没有加载更多 */
    public void setStartMode() {
        startMode = true;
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
                // Pulling is armed only when the list is already at its top.
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing) {
                    int dy = (int) (ev.getY() - downY);
                    if (dy > 0) {
                        // With density 2 the pull distance is 120 px, so a 300 px drag shows
                        // "松开刷新" and adds min(300, 240) / 2 = 120 px of top padding. The header
                        // grows at half the finger speed and stops at one pull distance.
                        showHeader(dy > pullDistance() ? "松开刷新" : "下拉刷新", Math.min(dy, pullDistance() * 2) / 2);
                    } else {
                        txt_header.setVisibility(View.GONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    // Only a real release past the pull distance refreshes; CANCEL or a short drag
                    // just hides the header.
                    if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance()) {
                        manualRefresh();
                    } else {
                        txt_header.setVisibility(View.GONE);
                    }
                }
                downY = -1;
                break;
        }
        // The event is always passed on, so the list still scrolls during a pull.
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        ListView listView = scrollingList();
        // A hidden or empty list counts as at the top; otherwise the first row must be visible
        // with its top not above the list's top padding.
        return listView.getVisibility() != View.VISIBLE || listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    private void showHeader(String text, int extraTop) {
        // 12 dp of padding above and below the header text, converted to pixels.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        txt_header.setText(text);
        txt_header.setPadding(0, pad + extraTop, 0, pad);
        txt_header.setVisibility(View.VISIBLE);
    }

    private int pullDistance() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }
}
