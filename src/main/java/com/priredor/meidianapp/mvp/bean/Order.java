/*
 * Holds one order as plain fields: ids, order number, goods name and image, count, amounts, state,
 * telephone and creation time. It is Serializable, and every field is a primitive or a String, so
 * Java serialization can write the whole object without extra handling.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;


public class Order implements Serializable {

    private int orderId;
    private String goodsName;
    private String orderNo;
    private int goodsId;
    private int userId;
    /**
     * deCPayment, futureCoinPrice and goodsMoney are all int, so a fractional amount cannot be
     * stored here and arithmetic on them follows int rules, including overflow past
     * Integer.MAX_VALUE.
     */
    private int deCPayment;
    /**
     * strCreateDate is held as text; this class does no date parsing or format check.
     */
    private String strCreateDate;
    /**
     * orderState is an int code with no range enforced by this class.
     */
    private int orderState;
    /**
     * goodsCount is not tied to any amount field; nothing here multiplies it out or checks it
     * against a total.
     */
    private int goodsCount;
    private String telephone;
    private int futureCoinPrice;
    private String titelImgUrl;
    private int goodsMoney;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDeCPayment() {
        return deCPayment;
    }

    public void setDeCPayment(int deCPayment) {
        this.deCPayment = deCPayment;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    public int getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(int goodsMoney) {
        this.goodsMoney = goodsMoney;
    }
}
