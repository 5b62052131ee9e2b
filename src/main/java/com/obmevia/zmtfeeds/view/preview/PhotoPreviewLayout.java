/*
 * Moves and shrinks its first child as the finger drags down, then closes or restores it on
 * release. onInterceptTouchEvent records the down point and claims the gesture once it runs mostly
 * downward past the touch slop. From then on onTouchEvent reads the same downY to place and scale
 * the child. With drag scale off, or with no child, touches fall through to the FrameLayout's
 * default handling.
 */
package com.obmevia.zmtfeeds.view.preview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉关闭预览: with drag scale on, dragging down moves and shrinks the first child; let go past a
 * quarter of the height the screen closes (its activity's back), a shorter drag springs back.
 */
public class PhotoPreviewLayout extends FrameLayout {

    private boolean dragScale = false;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging = false;

    public PhotoPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragScale(boolean dragScale) {
        this.dragScale = dragScale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Example with an 8 px slop: a move 20 px down and 5 px sideways is claimed, while
                // 20 px down and 25 px sideways is left to the child.
                dragging = dragScale && dy > touchSlop && dy > Math.abs(event.getX() - downX);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (!dragScale || content == null) {
            return super.onTouchEvent(event);
        }
        float dy = Math.max(0, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A drag of half the layout's height or more gives the smallest scale, 0.5; on a
                // 2000 px layout a 500 px drag gives 0.75. max(height, 1) keeps the division
                // defined before layout.
                float scale = 1 - Math.min(dy / Math.max(getHeight(), 1), 0.5f);
                content.setTranslationY(dy);
                content.setScaleX(scale);
                content.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only an ACTION_UP past a quarter of the height closes, which is 500 px on a 2000
                // px layout; a cancel always springs back. The cast needs the view's context to be
                // an Activity.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 4f) {
                    ((Activity) getContext()).onBackPressed();
                } else {
                    content.animate().translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                }
                break;
        }
        return true;
    }
}
