package com.obmevia.zmtfeeds.view.loading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页加载页
 */
public class ZMTLoadingHome extends ZMTLoadingView {

    public ZMTLoadingHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
