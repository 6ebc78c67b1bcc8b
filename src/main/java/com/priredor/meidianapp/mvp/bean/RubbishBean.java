/*
 * Describes one rubbish type by its id, names, total weight as text and a score, and offers a
 * static lookup from a type id to a fixed display label. The three constructors set only the id,
 * nothing, or the id, weight and score. The name fields are filled only through setters.
 */
package com.priredor.meidianapp.mvp.bean;


public class RubbishBean {


    private int rubbishTypeId;
    private String rubbishTypeName;
    private String totalWeight;
    private String rubbishTypeEnName;
    private int score;

    public RubbishBean(int rubbishTypeId) {
        this.rubbishTypeId = rubbishTypeId;
    }

    /**
     * Leaves rubbishTypeId and score at 0 and every string field null.
     */
    public RubbishBean() {
    }

    public RubbishBean(int rubbishTypeId, String totalWeight, int score) {
        this.rubbishTypeId = rubbishTypeId;
        this.totalWeight = totalWeight;
        this.score = score;
    }

    public String getRubbishTypeEnName() {
        return rubbishTypeEnName;
    }

    public void setRubbishTypeEnName(String rubbishTypeEnName) {
        this.rubbishTypeEnName = rubbishTypeEnName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRubbishTypeId() {
        return rubbishTypeId;
    }

    public void setRubbishTypeId(int rubbishTypeId) {
        this.rubbishTypeId = rubbishTypeId;
    }

    public String getRubbishTypeName() {
        return rubbishTypeName;
    }

    public void setRubbishTypeName(String rubbishTypeName) {
        this.rubbishTypeName = rubbishTypeName;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    @Override
    public String toString() {
        // Omits rubbishTypeEnName and score, and prints totalWeight without quotes.
        return "RubbishBean{" +
                "rubbishTypeId=" + rubbishTypeId +
                ", rubbishTypeName='" + rubbishTypeName + '\'' +
                ", totalWeight=" + totalWeight +
                '}';
    }

    /**
     * Static and independent of any instance, so it never reads or sets rubbishTypeName. Ids 1 to
     * 9 each map to their own label. The default branch has no break and falls into the case 0 and
     * 10 body, so 0, 10 and any other id, such as -1 or 42, all get that shared label.
     */
    public static String getRubishName(int typeId){
        String name;
        switch (typeId) {
            default:
            case 0:
            case 10:
                name = "其他垃圾";
                break;
            case 1:
                name = "玻璃";
                break;
            case 2:
                name = "金属";
                break;
            case 3:
                name = "塑料";
                break;
            case 4:
                name = "纸类";
                break;
            case 5:
                name = "灯管灯泡";
                break;
            case 6:
                name = "电池";
                break;
            case 7:
                name = "药品";
                break;
            case 8:
                name = "厨余";
                break;
            case 9:
                name = "织物";
                break;

        }

        return  name;
    }

}
