/*
 * Describes one shop item with its name, coin price, money price, cover image, type, description
 * and gallery images. It is Serializable, so each gallery entry is a Serializable GoodsImg and the
 * whole object can be passed as one value.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {
    private int goodsId;
    private String goodsName;
    /**
     * Price in coins kept as a whole number; goodsMoney below is a separate integer amount.
     */
    private int futureCoinPrice;
    /**
     * Cover image address, kept separate from the gallery list.
     */
    private String titelImgUrl;
    /**
     * Gallery images; each GoodsImg carries a sortNo, but this list is returned in whatever order
     * it was set.
     */
    private List<GoodsImg> goodsImgsList;
    /**
     * 商品类型
     */
    private int goodsType;
    /**
     * Integer money amount, so any fractional part cannot be stored here.
     */
    private int goodsMoney;
    private String description;

    public List<GoodsImg> getGoodsImgsList() {
        return goodsImgsList;
    }

    public void setGoodsImgsList(List<GoodsImg> goodsImgsList) {
        this.goodsImgsList = goodsImgsList;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getFutureCoinPrice() {
        return futureCoinPrice;
    }

    public void setFutureCoinPrice(int futureCoinPrice) {
        this.futureCoinPrice = futureCoinPrice;
    }

    public String getTitelImgUrl() {
        return titelImgUrl;
    }

    public void setTitelImgUrl(String titelImgUrl) {
        this.titelImgUrl = titelImgUrl;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(int goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
