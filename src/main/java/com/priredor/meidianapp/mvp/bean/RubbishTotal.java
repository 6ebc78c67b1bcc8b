/*
 * Pairs a total weight string with a list of per-type PutinRubbishWeight entries. The getter for
 * the total trims a zero fractional part before returning, while toString prints the stored value
 * untouched.
 */
package com.priredor.meidianapp.mvp.bean;

import java.math.BigInteger;
import java.util.List;

public class RubbishTotal {
    private String TotalWeight;
    private List<PutinRubbishWeight> rubbishList;

    /**
     * Finds the last dot and parses the digits after it as a BigInteger. For "12.00" this gives 0,
     * so "12" is returned; for "12.50" it gives 50, signum 1, so the full text comes back.
     * TotalWeight must be set before this is called.
     */
    public String getTotalWeight() {
        if (TotalWeight.lastIndexOf(".") >= 0) {
            // drop the fractional part when it is all zeros
            BigInteger end = new BigInteger(TotalWeight.substring(TotalWeight.lastIndexOf(".") + 1, TotalWeight.length()));
            if (end.signum() > 0) {
                return TotalWeight;
            } else {
                return TotalWeight.substring(0, TotalWeight.lastIndexOf("."));
            }
        } else {
            return TotalWeight;
        }
    }

    public void setTotalWeight(String totalWeight) {
        TotalWeight = totalWeight;
    }

    public List<PutinRubbishWeight> getRubbishList() {
        return rubbishList;
    }

    public void setRubbishList(List<PutinRubbishWeight> rubbishList) {
        this.rubbishList = rubbishList;
    }

    @Override
    public String toString() {
        return "RubbishTotal{" +
                "TotalWeight=" + TotalWeight +
                ", rubbishList=" + rubbishList +
                '}';
    }
}
