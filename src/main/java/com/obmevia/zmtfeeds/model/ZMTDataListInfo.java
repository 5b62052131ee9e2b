package com.obmevia.zmtfeeds.model;

import java.util.ArrayList;

/**
 * data/list 与 log/return 的返回
 */
public class ZMTDataListInfo {

	private ZMTBaseResponseInfo baseResponse;
	private String requestId;
	private ArrayList<ZMTDataListItemInfo> items;

	public ZMTBaseResponseInfo getBaseResponse() {
		return baseResponse;
	}

	public String getRequestId() {
		return requestId;
	}

	public ArrayList<ZMTDataListItemInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<ZMTDataListItemInfo> items) {
		this.items = items;
	}
}
