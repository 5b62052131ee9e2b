/*
 * Single callback that RefreshLayout invokes on a pull and after AutoRefresh.
 */
package com.obmevia.zmtfeeds.view.refresh;

/**
 * 下拉或自动刷新
 */
public interface OnAutoRefreshListener {
    void refresh();
}
