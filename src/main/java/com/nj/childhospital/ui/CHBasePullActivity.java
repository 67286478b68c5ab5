/*
 * Base for paged list screens: initpullListVeiw binds an adapter to the pull container and
 * triggers the first load, and each page request goes to netData. PullUICallBack, an inner class
 * tied to the activity, turns errors into an empty list showing the message. It also ends the
 * refresh indicator when a request finishes.
 */
package com.nj.childhospital.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.BaseBean;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.widget.PullListVeiwContainer;

import java.util.List;

public abstract class CHBasePullActivity extends CHBaseActivity {
    public PullListVeiwContainer pullListVeiwContainer;
    public PullAdapter pullAdapter;
    public BaseAdapter mAdapter;
    /**
     * Call this after setContentView, since it looks up R.id.pullcontainer. The adapter must
     * implement PullAdapter or StickyListHeadersAdapter; otherwise this throws.
     */
    public void initpullListVeiw(BaseAdapter adapter){
        mAdapter = adapter;
        if(adapter instanceof PullAdapter){
            pullAdapter = (PullAdapter) adapter;
        }else if(adapter instanceof StickyListHeadersAdapter){
            // StickyListHeadersAdapter 可不实现 PullAdapter
        }else{
            throw new IllegalArgumentException("Adapter must implement PullAdapter");
        }
        pullListVeiwContainer = (PullListVeiwContainer) findViewById(R.id.pullcontainer);
        pullListVeiwContainer.getListView().setAdapter(adapter);
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int cpage) {
                netData(cpage);
            }
        });
        // Starts the first load at once, which reaches netData through the listener above.
        pullListVeiwContainer.manualRefresh();
    }
    public abstract void netData(int cpage);

    public interface PullAdapter <T>{
        public List<T> getDatas();
    }
    public abstract class PullUICallBack<Result extends BaseBean> extends UICallBack<Result> {
        public PullUICallBack(Context context) {
            super(context);
        }

        @Override
        public void uiError(String error) {
            // Sticky-only adapters leave pullAdapter null, so their rows are kept and only the
            // empty view is shown.
            if (pullAdapter != null) {
                pullAdapter.getDatas().clear();
            }
            mAdapter.notifyDataSetChanged();
            pullListVeiwContainer.showEmpty(error);
        }

        @Override
        public void uiFauile(String error) {
            if (pullAdapter != null) {
                pullAdapter.getDatas().clear();
            }
            mAdapter.notifyDataSetChanged();
            pullListVeiwContainer.showEmpty(error);
        }

        @Override
        public void uiFinish() {
            pullListVeiwContainer.onRefreshComplete();
        }
    }
}
