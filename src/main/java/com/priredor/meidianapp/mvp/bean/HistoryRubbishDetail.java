/*
 * Combines a total weight string with a page of RubbishDetail records, and getSumWeight trims a
 * zero fraction from the total before display.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

public class HistoryRubbishDetail {
    private String sumWeight;
    private List<RubbishDetail> pageList;

    public String getSumWeight() {
        // Only the text after the last dot is checked: "12.0" and "12.00" become "12", "12.5" and
        // "12.05" are kept as they are, and "12" with no dot comes back unchanged. A null weight
        // throws NullPointerException, and a fraction that is not a valid int, such as "12.a" or
        // "12.", makes Integer.parseInt throw NumberFormatException.
        if (sumWeight.lastIndexOf(".")>=0){
            int i = Integer.parseInt(sumWeight.substring(sumWeight.lastIndexOf(".") + 1));
            if (i>0){
                return sumWeight;
            }
            return sumWeight.substring(0,sumWeight.lastIndexOf("."));
        }
        return sumWeight;
    }

    public void setSumWeight(String sumWeight) {
        this.sumWeight = sumWeight;
    }

    public List<RubbishDetail> getPageList() {
        return pageList;
    }

    public void setPageList(List<RubbishDetail> pageList) {
        this.pageList = pageList;
    }

    @Override
    public String toString() {
        // Prints the raw stored weight, not the trimmed value from getSumWeight.
        return "HistoryRubbishDetail{" +
                "sumWeight=" + sumWeight +
                ", pageList=" + pageList +
                '}';
    }
}
