/*
 * A LinearLayoutManager whose vertical scrolling can be switched off: canScrollVertically answers
 * false while the flag is cleared, and otherwise gives whatever the base manager answers.
 */
package com.obmevia.zmtfeeds.view.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可禁止滑动的列表布局, so the list holds still while a page loads.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
