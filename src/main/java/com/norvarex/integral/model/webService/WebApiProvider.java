/*
 * Sends requests as form POSTs through one static AsyncHttpClient. toParams walks the request
 * object's class chain from the runtime class upward and turns each public instance field into a
 * string parameter. The callback receives the response.
 */
package com.norvarex.integral.model.webService;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.norvarex.integral.model.bean.callback.BaseCallback;
import com.norvarex.integral.model.bean.request.BaseReq;

/**
 * 把请求包的public字段作为表单参数POST到服务器.
 * 子类重新声明的字段(如id_user)覆盖父类的同名字段, 值为null的字段不发送.
 */
public class WebApiProvider {
	private static AsyncHttpClient client = new AsyncHttpClient() {
		// Each request gets its own context over the shared one: httpclient keeps the
		// request's connection in it, and requests running at once would use each other's.
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};

	protected static <T> void postRequest(BaseReq req, String url, BaseCallback<T> callback) {
		client.post(url, toParams(req), callback);
	}

	static RequestParams toParams(Object req) {
		RequestParams params = new RequestParams();
		// Because of params.has below, the first field seen under a name wins, walking from the
		// subclass up. A null subclass field is not put, so a same-name superclass field that has
		// a value gets sent instead.
		for (Class<?> c = req.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || params.has(field.getName())) {
					continue;
				}
				try {
					Object value = field.get(req);
					if (value != null) {
						// String.valueOf turns every value into text; for example, an Integer 5 is
						// sent as "5".
						params.put(field.getName(), String.valueOf(value));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}
}
