/*
 * Describes one score-to-coin exchange: score spent, coins gained and a creation date. The class
 * is at once a DataResult whose data is a list of ScoreExchangeBean and an element that can sit in
 * such a list.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class ScoreExchangeBean extends DataResult<List<ScoreExchangeBean>> implements Serializable {

    private int exchangeScore;
    private int getFutureCoin;
    private String createDate;

    /**
     * This is the only constructor. It passes all four values to the DataResult constructor and
     * leaves the three exchange fields at 0 or null until their setters run.
     */
    public ScoreExchangeBean(boolean isSuccess, String returnMessage, int returnCode, List<ScoreExchangeBean> returnData) {
        super(isSuccess, returnMessage, returnCode, returnData);
    }

    public int getExchangeScore() {
        return exchangeScore;
    }

    public void setExchangeScore(int exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public int getGetFutureCoin() {
        return getFutureCoin;
    }

    public void setGetFutureCoin(int getFutureCoin) {
        this.getFutureCoin = getFutureCoin;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        return "ScoreExchangeBean{" +
                "exchangeScore=" + exchangeScore +
                ", getFutureCoin=" + getFutureCoin +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
