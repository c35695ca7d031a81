/*
 * Turns a text HTTP success into a typed result: the body is parsed into clazz with one shared
 * Gson. onSuccessful is called even when parsing throws, with t null, so implementers must check
 * for null.
 */
package com.norvarex.integral.model.bean.callback;

import org.apache.http.Header;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 接口回调: 把服务器返回的json解析成T, 解析失败时T为null.
 */
public abstract class BaseCallback<T> extends TextHttpResponseHandler {
	private static final Gson gson = new Gson();
	private Class<T> clazz;

	public BaseCallback(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		T t = null;
		try {
			t = gson.fromJson(responseString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		onSuccessful(statusCode, headers, t);
	}

	public abstract void onSuccessful(int statusCode, Header[] headers, T t);
}
