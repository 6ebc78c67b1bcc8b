/*
 * Holds one rubbish record as four strings: type name, weight, score value and creation date. Each
 * has a plain getter and setter, and toString prints all four. Weight and score are kept as text,
 * so any arithmetic or formatting is left to the caller.
 */
package com.priredor.meidianapp.mvp.bean;

public class RubbishDetail {

    private String rubbishTypeName;
    /**
     * Returned exactly as it was set; no parsing or rounding happens here.
     */
    private String weight;
    private String scoreValue;
    private String createDate;

    public String getRubbishTypeName() {
        return rubbishTypeName;
    }

    public void setRubbishTypeName(String rubbishTypeName) {
        this.rubbishTypeName = rubbishTypeName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(String scoreValue) {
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
        return "RubbishDetail{" +
                "rubbishTypeName='" + rubbishTypeName + '\'' +
                ", weight='" + weight + '\'' +
                ", scoreValue='" + scoreValue + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
