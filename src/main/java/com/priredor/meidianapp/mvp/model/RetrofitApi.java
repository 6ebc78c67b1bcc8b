/*
 * Hands out Retrofit service proxies from BaseApiImpl instances that share the app cache
 * directory. A static BASE_URL instance backs getInstance and getCommonCache, while
 * getFaceApiService builds one FACE_URL instance on its first call and keeps the resulting proxy.
 */
package com.priredor.meidianapp.mvp.model;

import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.base.retroft.BaseApiImpl;
import com.priredor.meidianapp.mvp.cache.CommonCache;
import com.priredor.meidianapp.utils.AppConfig;

import java.io.File;

public class RetrofitApi extends BaseApiImpl
{
	/**
	 * Built when the class loads, so MdApp.getInstance() must already return the application by
	 * then.
	 */
	private static RetrofitApi api = new RetrofitApi(AppConfig.BASE_URL);
	private static FaceApiService faceApiService = null;

	public RetrofitApi(String url)
	{
		super(url, new File(MdApp.getInstance().getCacheDir().getPath()));
	}

	public static RetrofitApiService getInstance()
	{
		if(api == null)
			api = new RetrofitApi(AppConfig.BASE_URL);
		// Retrofit's create runs on every call, so callers get a new proxy each time instead of a
		// cached one.
		return api.getRetrofit().create(RetrofitApiService.class);
	}

	public static CommonCache getCommonCache()
	{
		if(api == null)
			api = new RetrofitApi(AppConfig.BASE_URL);
		return api.getRxCache();
	}

	public static FaceApiService getFaceApiService() {
		if(faceApiService == null)
			faceApiService = new RetrofitApi(AppConfig.FACE_URL).getRetrofit().create(FaceApiService.class);
		return faceApiService;
	}
}
