package com.obmevia.zmtfeeds.listen;

import com.obmevia.zmtfeeds.model.ZMTItemProBean;

/**
 * 点击条目时由宿主打开详情, instead of ZMTDetailActivity.
 */
public interface OnNewsMoveDetailListener {
    void onMoveListener(ZMTItemProBean itemProBean);
}
