package com.obmevia.zmtfeeds.listen;

/**
 * SDK 公开接口的回调
 */
public interface ZMTNFTHttpRequestListener<T> {
	void onSuccess(T t);

	void onFailure(int code, String message);
}
