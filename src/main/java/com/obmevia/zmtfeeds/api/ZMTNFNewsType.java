package com.obmevia.zmtfeeds.api;

/**
 * 信息流条目类型, ZMTNFNews.getNewsType() 的取值
 */
public enum ZMTNFNewsType {
	ZMTNFNewsType_News(1), ZMTNFNewsType_Ad(2), ZMTNFNewsType_Image(3), ZMTNFNewsType_Video(4);

	private final int value;

	ZMTNFNewsType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
