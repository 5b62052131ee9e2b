package com.obmevia.zmtfeeds.model;

import com.obmevia.zmtfeeds.model.request.ZMTImageItemBean;

/**
 * 列表与详情页使用的条目, 内容同 ZMTDataListItemInfo
 */
public class ZMTItemProBean extends ZMTDataListItemInfo {

	public ZMTImageItemBean getZmtImageItemBean() {
		return getZMTImageItemBean();
	}

	public void setZmtImageItemBean(ZMTImageItemBean zmtImageItemBean) {
		setZMTImageItemBean(zmtImageItemBean);
	}
}
