package com.obmevia.zmtfeeds.listen;

import com.obmevia.zmtfeeds.model.ZMTDataListItemInfo;

import java.util.ArrayList;

/**
 * 频道列表回调
 */
public interface OnChannelListListener {
    void onSuccess(ArrayList<ZMTDataListItemInfo> dataBean);

    void onFailure(String message);
}
