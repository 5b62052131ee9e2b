package com.obmevia.zmtfeeds.view.photoview;

import android.widget.ImageView;

/**
 * 点击图片: x and y are the tap's place as fractions (0..1) of the shown picture.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
