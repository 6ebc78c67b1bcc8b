/*
 * Describes one coin ledger entry: its id, type, coin amount, creation time, remark, order number,
 * title and detail-log type. Every value is a plain field with a getter and setter and no
 * conversion.
 */
package com.priredor.meidianapp.mvp.bean;

public class GoldenDetai {
    private int billsId;
    private int billsType;//账单类型
    /**
     * Integer coin amount, so only whole coins can be stored.
     */
    private int futureCoin;//金币
    private String strCreateDate;//创建时间
    private String remark;
    /**
     * The only field with a capitalised name; its accessors are still getOrderNo and setOrderNo.
     */
    private String OrderNo;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Declared after its own accessors; field order has no effect on how the class behaves.
     */
    private String titleName;// 账单标题

    private int detailType;// 详情日志类型

    public int getBillsId() {
        return billsId;
    }

    public void setBillsId(int billsId) {
        this.billsId = billsId;
    }

    public int getBillsType() {
        return billsType;
    }

    public void setBillsType(int billsType) {
        this.billsType = billsType;
    }

    public int getFutureCoin() {
        return futureCoin;
    }

    public void setFutureCoin(int futureCoin) {
        this.futureCoin = futureCoin;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }
}
