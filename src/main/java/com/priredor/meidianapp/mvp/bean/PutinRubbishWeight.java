/*
 * Holds one rubbish type's id, name and weight text, and drops a zero fraction from the weight
 * when it is read.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

public class PutinRubbishWeight implements Serializable{


    private int rubbishTypeId;
    private String rubbishTypeName;
    private String subWeight;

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

    /**
     * Expects digits after the last dot. For 12.50 the fraction parses to 50, which is above zero,
     * so the whole text is returned; for 12.00 or 12.0 it parses to 0 and 12 is returned; text
     * with no dot is returned unchanged.
     */
    public String getSubWeight() {

        if(subWeight.lastIndexOf(".")>=0){
            if(Integer.parseInt(subWeight.substring(subWeight.lastIndexOf(".") + 1, subWeight.length())) > 0){
                return  subWeight;
            }

            return  subWeight.substring(0,subWeight.lastIndexOf("."));
        }else{
            return subWeight;
        }

    }

    public void setSubWeight(String subWeight) {
        this.subWeight = subWeight;
    }

    @Override
    public String toString() {
        // Prints the stored weight, not the trimmed form that getSubWeight returns.
        return "RubbishWeight{" +
                "rubbishTypeId=" + rubbishTypeId +
                ", rubbishTypeName='" + rubbishTypeName + '\'' +
                ", subWeight='" + subWeight + '\'' +
                '}';
    }
}
