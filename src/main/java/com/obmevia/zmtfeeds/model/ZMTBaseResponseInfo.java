package com.obmevia.zmtfeeds.model;

/**
 * 每个接口返回的状态: code 200 为成功
 */
public class ZMTBaseResponseInfo {

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
