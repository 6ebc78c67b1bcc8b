/*
 * Pairs each loader Observable from RetrofitApi.getInstance() with the matching provider from
 * RetrofitApi.getCommonCache(), then maps the Reply down to its data so callers receive plain
 * beans. The boolean argument on each method controls eviction: true drops the cached copy so the
 * loader runs; false lets a cached copy be served. The three page-indexed methods keep one cache
 * entry per pageIndex.
 */
package com.priredor.meidianapp.mvp.cache;

import com.priredor.meidianapp.mvp.bean.BannerBean;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.bean.MomentBean;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.model.RetrofitApi;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

import retrofit2.http.POST;

public class Respository {

    @POST("Desktop/GetBanners")
    public Observable<BannerBean> GetBanners(boolean neddTate) {
        // This Observable is handed to RxCache rather than subscribed here. RxCache subscribes to
        // it only when no usable cached copy exists or eviction is requested.
        Observable<BannerBean> banner = RetrofitApi.getInstance().GetBanners();
        return RetrofitApi.getCommonCache()
                .GetBanners(banner, new EvictProvider(neddTate))
                .map(new Function<Reply<BannerBean>, BannerBean>() {
                    @Override
                    public BannerBean apply(Reply<BannerBean> bannerBeanReply) throws Exception {
                        // getData() returns only the payload, and the source information carried
                        // by the Reply is dropped.
                        return bannerBeanReply.getData();
                    }
                });
    }

    @POST("Desktop/GetBanners")
    public Observable<MaterialBean> getMaterials(int pageIndex, boolean needTate) {

        Observable<MaterialBean> banner = RetrofitApi.getInstance().getMaterials();
        return RetrofitApi.getCommonCache()
                .getMaterials(banner, new DynamicKey(pageIndex), new EvictDynamicKey(needTate))
                .map(new Function<Reply<MaterialBean>, MaterialBean>() {
                    @Override
                    public MaterialBean apply(Reply<MaterialBean> bannerBeanReply) throws Exception {
                        // Logs the unwrapped data under the tag "Reply", as its string form
                        // followed by underscores, before returning it.
                        KLog.d("Reply", bannerBeanReply.getData() + "__________");
                        return bannerBeanReply.getData();
                    }
                });
    }

    @POST("Desktop/GetBanners")
    public Observable<MomentBean> getMoments(int pageIndex, boolean needTate) {

        // Follows the same flow as getMaterials, but uses the getMoments loader and returns
        // MomentBean.
        Observable<MomentBean> banner = RetrofitApi.getInstance().getMoments();
        return RetrofitApi.getCommonCache()
                .getMoments(banner, new DynamicKey(pageIndex), new EvictDynamicKey(needTate))
                .map(new Function<Reply<MomentBean>, MomentBean>() {
                    @Override
                    public MomentBean apply(Reply<MomentBean> bannerBeanReply) throws Exception {
                        KLog.d("Reply", bannerBeanReply.getData() + "__________");
                        return bannerBeanReply.getData();
                    }
                });
    }


    @POST("Desktop/GetBanners")
    public Observable<ProvinceBean> getProvinceBean(int pageIndex, boolean needTate) {

        // The loader takes no page argument, yet the result is still cached under
        // DynamicKey(pageIndex), so different pageIndex values keep separate copies of the same
        // response.
        Observable<ProvinceBean> banner = RetrofitApi.getInstance().getAreaBaseInfo();
        return RetrofitApi.getCommonCache()
                .getProvinceBean(banner, new DynamicKey(pageIndex), new EvictDynamicKey(needTate))
                .map(new Function<Reply<ProvinceBean>, ProvinceBean>() {
                    @Override
                    public ProvinceBean apply(Reply<ProvinceBean> bannerBeanReply) throws Exception {
                        KLog.d("Reply", bannerBeanReply.getData() + "__________");
                        return bannerBeanReply.getData();
                    }
                });
    }
}
