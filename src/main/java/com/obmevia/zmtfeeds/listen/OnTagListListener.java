package com.obmevia.zmtfeeds.listen;

import com.obmevia.zmtfeeds.model.ZMTCatListInfo;

/**
 * 标签列表回调
 */
public interface OnTagListListener {
    void onSuccess(ZMTCatListInfo dataBean);

    void onFailure(String message);
}
