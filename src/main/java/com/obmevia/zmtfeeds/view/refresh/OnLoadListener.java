/*
 * Callback that RefreshLayout invokes when its RecyclerView reaches the bottom.
 */
package com.obmevia.zmtfeeds.view.refresh;

/**
 * 滑到底部加载更多
 */
public interface OnLoadListener {
    void onLoad();
}
