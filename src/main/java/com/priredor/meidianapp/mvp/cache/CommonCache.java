/*
 * Declares RxCache providers. Each method takes the Observable that loads fresh data plus
 * cache-control arguments, and RxCache's dynamic proxy returns either a cached copy or the loaded
 * result. DynamicKey gives one provider a separate cache entry per key, such as a page index.
 * EvictProvider clears the whole provider, while EvictDynamicKey clears only the entry for the key
 * passed with it. Methods that return Reply wrap the data together with where it came from; the
 * others return the bare data.
 */
package com.priredor.meidianapp.mvp.cache;

import com.priredor.meidianapp.mvp.bean.BannerBean;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.HomeData;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.bean.MomentBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.ScoreExchangeBean;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserScore;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.Reply;

/**
 * 声明需要缓存的请求接口，RxCache会根据返回值类型作动态代理
 */


public interface CommonCache {

    /**
     * ProviderKey sets the name this provider's data is stored under, so the stored data stays
     * tied to this string rather than to the method name.
     */
    @ProviderKey("GetBanners-provider")
    Observable<Reply<BannerBean>> GetBanners(Observable<BannerBean> bannerBeanObservable, EvictProvider evictProvider);

    @ProviderKey("getMaterials-provider")
    Observable<Reply<MaterialBean>> getMaterials(Observable<MaterialBean> s, DynamicKey key, EvictProvider evictProvider);

    @ProviderKey("getMoments-provider")
    Observable<Reply<MomentBean>> getMoments(Observable<MomentBean> s, DynamicKey key, EvictProvider evictProvider);

    /**
     * There is no ProviderKey here, so RxCache names this provider from the method itself.
     */
    Observable<Reply<ProvinceBean>> getProvinceBean(Observable<ProvinceBean> s, DynamicKey key, EvictProvider evictProvider);

    /**
     * Returns the data without a Reply wrapper, so callers cannot tell whether it came from the
     * cache or from the loader.
     */
    Observable<HomeData> getHomeData(Observable<HomeData> data, DynamicKey key, EvictDynamicKey evictDynamicKey);

    Observable<User> getMyData(Observable<User> s, DynamicKey key, EvictDynamicKey evictDynamicKey);

    Observable<ScoreExchangeBean> getScoreExchangeList(Observable<ScoreExchangeBean> s, DynamicKey key, EvictDynamicKey evictDynamicKey);

    Observable<CirclePost> getPostList(Observable<CirclePost> s, DynamicKey key, EvictDynamicKey evictDynamicKey);

    Observable<CirclePost> getMyPostList(Observable<CirclePost> s, DynamicKey key, EvictDynamicKey evictDynamicKey);

    Observable<UserScore> getScoreList(Observable<UserScore> s, DynamicKey key, EvictDynamicKey evictDynamicKey);

}
