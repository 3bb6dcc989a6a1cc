/*
 * Adds a fixed set of headers to every request passing through an OkHttp chain, overriding any
 * existing headers of the same name. The request is rebuilt field by field with its URL, method,
 * body and a copy of its tags; only the header list changes.
 */
package app.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class HeaderInterceptor2 implements Interceptor {
	/**
	 * Held by reference, not copied, so later changes to the caller's map affect subsequent
	 * requests; HashMap iteration order decides the order in which headers are added.
	 */
	public final HashMap<String, String> headers;

	public HeaderInterceptor2 (HashMap<String, String> h) {
		headers = h;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		final Request newRequest = chain.request();
		final String MethodType = newRequest.method();

		final HttpUrl newUrl = newRequest.url();
		final RequestBody body = newRequest.body();
		final Map tag = newRequest.getTags$okhttp();

		// 复制 tag
		final LinkedHashMap tags = tag.isEmpty() ?
				new LinkedHashMap()
				: new LinkedHashMap(tag);

		// 添加 head
		Set<Map.Entry<String, String>> entrySet = headers.entrySet();// 获取所有head
		Headers.Builder addBuilder = newRequest.headers().newBuilder();
		Iterator<Map.Entry<String, String>> it = entrySet.iterator();
		while (it.hasNext())
		{
			Map.Entry<String, String> entry = it.next();

			// removeAll matches names case-insensitively, so a configured "token" replaces an
			// existing "Token: a" rather than adding a second value.
			addBuilder.removeAll(entry.getKey());// 删除重复

			addBuilder.add(entry.getKey(), entry.getValue());// 添加
		}

		Request req;
		if (newUrl == null)
		{
			// 直接抛出异常
			throw new IllegalStateException(("url == null").toString());
		}
		else
		{
			// Tags are passed as an immutable copy, so the new request does not share the original
			// request's map.
			req = new Request(newUrl, MethodType, addBuilder.build(), body, Util.toImmutableMap((Map)tags));
		}

		return chain.proceed(req);
	}

}
