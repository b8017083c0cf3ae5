package com.ixtelio.net;

/**
 * MyNewObserver and NewObserver call these on the main looper, at most once per request.
 */
public interface OnCallbackListener<T> {
	/**
	 * 请求成功的回调函数
	 *
	 * @param responses responses
	 */
	void onSuccess(T responses);

	/**
	 * 请求失败的回调
	 *
	 * @param code     错误码
	 * @param errorMsg 错误信息
	 */
	void onFault(int code, String errorMsg);
}
