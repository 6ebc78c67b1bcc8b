/*
 * Gives access to a Retrofit instance, plus hooks that add a converter factory or interceptor and
 * return the underlying builder for further changes.
 */
package com.priredor.meidianapp.mvp.base.retroft;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public interface BaseApi {

    Retrofit getRetrofit();

    Retrofit.Builder setConverterFactory(Converter.Factory factory);

    OkHttpClient.Builder setInterceptor(Interceptor interceptor);


}
