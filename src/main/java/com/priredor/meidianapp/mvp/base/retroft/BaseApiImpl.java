/*
 * Builds the app's Retrofit client and its RxCache store. Field initialisers prepare an OkHttp
 * builder with timeouts, TLS settings, an Authorization header, and cache and logging
 * interceptors. The constructor builds Retrofit from that builder with the given base URL and an
 * RxJava2 call adapter, and creates a CommonCache in the given directory. setInterceptor and
 * setConverterFactory change the shared builders and clear the built Retrofit, so the next
 * getRetrofit call rebuilds it.
 */
package com.priredor.meidianapp.mvp.base.retroft;

import com.google.gson.Gson;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.base.retroft.covert.custom.CustomConverterFactory;
import com.priredor.meidianapp.mvp.cache.CommonCache;
import com.priredor.meidianapp.utils.DataManager;
import com.socks.library.KLog;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseApiImpl implements BaseApi {

    protected Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    /**
     * HTTP response cache in the app cache directory, capped at 10 * 1024 * 1024 bytes (10 MiB);
     * MdApp must already exist when this class is constructed.
     */
    Cache cache = new Cache(MdApp.getInstance().getCacheDir(), 10 * 1024 * 1024);

    CommonCache commonCache;

    /**
     * The builder passes through RetrofitUrlManager before the other settings are applied. The
     * chain ends by building a client and taking newBuilder from it, so the field holds a builder
     * with all these settings that can still take more interceptors.
     */
    private OkHttpClient.Builder mOkHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .sslSocketFactory(getSSLSocketFactory())//添加信任证书
            .hostnameVerifier(getHostnameVerifier())//主机名校验
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))//支持 HTTP/1.1
            .addInterceptor(chain -> {
                // Each request gets an Authorization header made of the stored token type, a space
                // and the stored login token, for example "Bearer abc". Both are read from
                // preferences when the request is sent, so a new login applies without rebuilding
                // the client.
                Request request = chain.request().newBuilder()
                        .header("Authorization", DataManager.getInstance().getPrefEntry("token_type") +
                                " " + DataManager.getInstance().getPrefEntry("login_token"))   //这里可以统一加token
                        .build();
                return chain.proceed(request);
            })
            .addNetworkInterceptor(XInterceptor.commonNetCache)        //设置一般的网络缓存
            .addInterceptor(XInterceptor.commonLog)    //设置添加网络日志监听器，用于打印网络请求日志
            .cache(cache)
            .build().newBuilder();

    private Retrofit mRetrofit;

    public BaseApiImpl(String baseUrl, File file) {


        // Field initialisers have already run, so the OkHttp builder is complete here.
        // CustomConverterFactory is added first, so Retrofit tries it before any factory added
        // later.
        mRetrofit = retrofitBuilder
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomConverterFactory.create())
                .client(mOkHttpClient.build())
                .build();

        commonCache = new RxCache.Builder()
                .persistence(file, new GsonSpeaker(new Gson()))
                .using(CommonCache.class);
    }


    @Override
    public Retrofit getRetrofit() {
        // mRetrofit is set in the constructor, so this path runs only after setInterceptor or
        // setConverterFactory cleared it; the builder still holds the base URL and factories, so
        // only the client is supplied again.
        if (mRetrofit == null) {
            synchronized (BaseApiImpl.class) {
                if (mRetrofit == null) {
                    mRetrofit = retrofitBuilder.client(mOkHttpClient.build()).build();
                }
            }
        }
        return mRetrofit;
    }

    /**
     * 获取缓存数据
     */
    public CommonCache getRxCache() {
        // The constructor normally sets commonCache from the given directory; this fallback uses
        // the app cache directory instead.
        if (commonCache == null) {
            synchronized (BaseApiImpl.class) {
                if (commonCache == null) {
                    commonCache = new RxCache.Builder()
                            .persistence(new File(MdApp.getInstance().getCacheDir().getPath()), new GsonSpeaker(new Gson()))
                            .using(CommonCache.class);
                }
            }
        }
        return commonCache;
    }

    @Override
    public OkHttpClient.Builder setInterceptor(Interceptor interceptor) {
        // Clearing mRetrofit makes the next getRetrofit build a client that includes the new
        // interceptor; the returned builder lets callers keep configuring it until then.
        mRetrofit = null;
        return mOkHttpClient.addInterceptor(interceptor);
    }


    @Override
    public Retrofit.Builder setConverterFactory(Converter.Factory factory) {
        // The factory is appended after CustomConverterFactory, so Retrofit uses it only for types
        // the earlier factory returns no converter for.
        mRetrofit = null;
        return retrofitBuilder.addConverterFactory(factory);
    }

    /**
     * 获取Log拦截器
     */
    public HttpLoggingInterceptor getLoggerInterceptor() {
        // Logs request and response lines, headers and bodies under the "ApiUrl" tag, each
        // prefixed with "--->".
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor((x) -> {
            KLog.d("ApiUrl", "--->" + x);
        });

        httpLoggingInterceptor.setLevel(level);

        return httpLoggingInterceptor;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            // Builds a TLS context whose only trust manager is CustomTrustManager, seeded with a
            // new SecureRandom.
            SSLContext sc = SSLContext.getInstance("TLS");
            TrustManager[] xtmArray = new TrustManager[]{new CustomTrustManager()};
            sc.init(null, xtmArray, new SecureRandom());
            factory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return factory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        // Uses the platform's default hostname verifier.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

}
