package com.obmevia.zmtfeeds.dao;

/**
 * 一次 win notice 请求的结果: 地址与返回码
 */
public class WinnoticeEntity extends BaseEntity {

	private String url;
	private int code;

	public WinnoticeEntity(String url, int code) {
		this.url = url;
		this.code = code;
	}
}
