package com.obmevia.zmtfeeds.view.loading;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈, in the theme's controls colour.
 */
public class ZMTLoadingView extends ProgressBar {

    public ZMTLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setLoadingColor(int color) {
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
