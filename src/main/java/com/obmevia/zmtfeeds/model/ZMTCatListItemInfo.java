package com.obmevia.zmtfeeds.model;

/**
 * 频道
 */
public class ZMTCatListItemInfo {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
