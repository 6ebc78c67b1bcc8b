/*
 * Two stateless OkHttp interceptors kept as shared constants: one rewrites the cache headers of
 * GET responses, the other logs each request's method, URL, status code and elapsed time under the
 * ApiUrl tag.
 */
package com.priredor.meidianapp.mvp.base.retroft;

import com.socks.library.KLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptors shared by the API clients. The Authorization header is added in BaseApiImpl.
 */
public class XInterceptor {

    /**
     * 一般的网络缓存：GET 的响应可存入缓存，但每次都向服务器重新验证
     */
    public static final Interceptor commonNetCache = chain -> {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Non-GET responses pass through untouched, since the OkHttp cache only stores GET
        // responses.
        if (!"GET".equals(request.method())) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=0")
                .build();
    };

    /**
     * 网络日志：请求方法、地址、响应码和耗时
     */
    public static final Interceptor commonLog = chain -> {
        Request request = chain.request();
        long start = System.nanoTime();
        KLog.d("ApiUrl", "---> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds to whole milliseconds, truncated: 2,499,999 ns gives 2 ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        KLog.d("ApiUrl", "<--- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    };
}
