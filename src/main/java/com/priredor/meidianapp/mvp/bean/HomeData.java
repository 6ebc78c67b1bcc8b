/*
 * Home page lists nested in a DataResult of the same type.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 首页数据：轮播图、精选文章和团队。接口直接返回本类，Data 中是同类型的首页内容。
 */
public class HomeData extends DataResult<HomeData> {

    private List<BannerBean> banners;
    private List<MaterialBean> materials;
    private List<NearByTeam> teams;

    /**
     * Presets the envelope to success true, an empty message, code 0 and null data; Gson calls a
     * no-arg constructor when one exists, then overwrites any of these that the JSON supplies.
     */
    public HomeData() {
        super(true, "", 0, null);
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<MaterialBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialBean> materials) {
        this.materials = materials;
    }

    public List<NearByTeam> getTeams() {
        return teams;
    }

    public void setTeams(List<NearByTeam> teams) {
        this.teams = teams;
    }
}
