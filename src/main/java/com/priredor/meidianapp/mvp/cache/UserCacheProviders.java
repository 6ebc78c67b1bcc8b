/*
 * Declares RxCache providers for circle post data. Each entry is keyed by DynamicKey, can be
 * evicted per key through EvictDynamicKey, and is returned as the DataResult wrapper itself.
 */
package com.priredor.meidianapp.mvp.cache;

import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

/**
 * 声明需要缓存的请求接口，RxCache会根据返回值类型作动态代理
 * <p>
 * 用@LifeCache设置缓存时间和时间单位
 */


public interface UserCacheProviders {

    /**
     * LifeCache makes a stored post list expire one minute after it is saved. After that, the next
     * call runs the loader Observable again.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    Observable<DataResult<ListResponse<CirclePost>>> getPostList(Observable<DataResult<ListResponse<CirclePost>>> s, DynamicKey key, EvictDynamicKey evictDynamicKey);

    /**
     * Post details use the same one-minute expiry, with one cached entry per DynamicKey, for
     * example one per post.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    Observable<DataResult<CirclePost>> getPostDetail(Observable<DataResult<CirclePost>> s, DynamicKey key, EvictDynamicKey evictDynamicKey);

}
