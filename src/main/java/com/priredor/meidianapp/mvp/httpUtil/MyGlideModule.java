/*
 * Tunes Glide through its GlideModule hooks: applyOptions sets the memory cache size, and
 * registerComponents sends every GlideUrl load through a dedicated OkHttp client with its own
 * retry and timeout settings.
 */
package com.priredor.meidianapp.mvp.httpUtil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyGlideModule implements GlideModule
{
	@Override
	public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder)
	{
		// 100 * 1024 * 1024 = 104,857,600 bytes, the most the LRU cache holds before it evicts
		// least recently used entries.
		builder.setMemoryCache(new LruResourceCache(100 * 1024 * 1024));
	}
	
	@Override
	public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry)
	{
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.retryOnConnectionFailure(true)
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
		OkHttpClient client = builder.build();
		// replace drops Glide's default GlideUrl-to-InputStream loaders, so the 15 s connect and
		// 60 s read limits above govern all such loads.
		registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
	}
}
