/*
 * Holds one score record: type name, integer value and creation-date text. It also extends
 * DataResult with a list of UserScore as its data. So the same class works both as the response
 * wrapper whose data is a list of records and as each record in that list.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class UserScore extends DataResult<List<UserScore>> implements Serializable {
    private String scoreTypeName;
    private int scoreValue;
    private String createDate;

    /**
     * This is the only constructor, so every instance, including list items, passes success,
     * message, errCode and data straight to the DataResult constructor.
     */
    public UserScore(boolean success, String message, int errCode, List<UserScore> data) {
        super(success, message, errCode, data);
    }

    public String getScoreTypeName() {
        return scoreTypeName;
    }

    public void setScoreTypeName(String scoreTypeName) {
        this.scoreTypeName = scoreTypeName;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Prints only this class's three fields; the values given to the superclass constructor
        // are left out.
        return "UserScore{" +
                "scoreTypeName='" + scoreTypeName + '\'' +
                ", scoreValue=" + scoreValue +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
