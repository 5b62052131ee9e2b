/*
 * Base for fragments that build their content once: setContentView inflates the layout only while
 * the cached root view is still null, and lazyLoad marks the fragment as built before handing off
 * to the subclass's init.
 */
package com.obmevia.zmtfeeds.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ZMTBaseFragment extends Fragment {
    /**
     * 视图是否加载完毕
     */
    protected boolean isViewShown = false;

    /**
     * 视图是否加载过了
     */
    protected boolean isBuild = false;

    protected View main;

    /**
     * The inflated view is kept across calls, so a later call reuses the first root view and its
     * layout id is ignored.
     */
    protected void setContentView(LayoutInflater inflater, int layoutId) {
        if (main == null) {
            main = inflater.inflate(layoutId, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Set true only when a hint arrives after the view exists, whatever the hint's value.
        if (getView() != null) {
            isViewShown = true;
        } else {
            isViewShown = false;
        }
    }

    /**
     * 懒加载过程，加载一次以后就不会重新加载
     */
    protected void lazyLoad() {
        isBuild = true;
        init();
    }

    protected abstract void init();
}
