package com.obmevia.zmtfeeds.model;

import java.util.ArrayList;

/**
 * cat/list 的返回
 */
public class ZMTCatListInfo {

	private ZMTBaseResponseInfo baseResponse;
	private ArrayList<ZMTCatListItemInfo> items = new ArrayList<ZMTCatListItemInfo>();

	public ZMTBaseResponseInfo getBaseResponse() {
		return baseResponse;
	}

	public ArrayList<ZMTCatListItemInfo> getItems() {
		return items;
	}
}
