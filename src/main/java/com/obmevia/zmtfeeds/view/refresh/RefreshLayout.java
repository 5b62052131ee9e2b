/*
 * Connects a SwipeRefreshLayout to two listeners. Its own OnRefreshListener forwards a pull to the
 * OnAutoRefreshListener. onFinishInflate hooks a scroll listener onto each direct RecyclerView
 * child, so that reaching the bottom runs loadMore. isLoading is the shared gate: loadMore sets it
 * and only LoadMoreComplete clears it, so the caller must call LoadMoreComplete after each load
 * and RefreshComplete after each refresh.
 */
package com.obmevia.zmtfeeds.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新与加载更多: a pull calls the OnAutoRefreshListener, AutoRefresh() posts that call;
 * reaching the end of the RecyclerView inside, while load-more is on, calls the OnLoadListener once
 * until LoadMoreComplete().
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private OnAutoRefreshListener autoRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean canLoadMore = true;
    private boolean isLoading = false;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (autoRefreshListener != null) {
                    autoRefreshListener.refresh();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once after inflation, so a RecyclerView added later in code gets no load-more
        // listener.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy > 0 limits this to scrolls toward the end of the list, and
                        // canScrollVertically(1) returning false means that end is reached.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        // A refresh in progress, an unfinished load, load-more switched off or a missing listener
        // each skip the call, so repeated scroll events at the bottom fire onLoad once.
        if (canLoadMore && !isLoading && !isRefreshing() && onLoadListener != null) {
            isLoading = true;
            onLoadListener.onLoad();
        }
    }

    public void setAutoRefreshListener(OnAutoRefreshListener autoRefreshListener) {
        this.autoRefreshListener = autoRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** 自动刷新: shows the spinner and refreshes once the caller has finished. */
    public void AutoRefresh() {
        // setRefreshing only shows the spinner and does not notify the OnRefreshListener; the
        // posted runnable is what calls the listener, after the current message finishes.
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (autoRefreshListener != null) {
                    autoRefreshListener.refresh();
                }
            }
        });
    }

    public void RefreshComplete() {
        setRefreshing(false);
    }

    public void LoadMoreComplete() {
        isLoading = false;
    }
}
