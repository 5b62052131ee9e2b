package com.obmevia.zmtfeeds.model;

/**
 * 网络请求结果回调, called on OkHttp's thread.
 */
public interface ZMTNetResponseListener<T> {
	void onSuccess(T t);

	void onFailure(int code, String message);
}
