package com.pelmelia.mia2.util.http;

/**
 * 网络请求
 *
 */
public abstract class HttpCallBack<T> {
	/** 成功回调 */
	public abstract void onSuccess(T data);

	/** 失败回调 */
	public abstract void onFail(String msg);
}
