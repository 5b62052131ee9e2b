package com.obmevia.zmtfeeds.view.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片预览的翻页
 */
public class ZMTPhotoViewPager extends ViewPager {

    public ZMTPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
