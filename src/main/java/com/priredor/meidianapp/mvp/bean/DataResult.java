/*
 * Generic reply envelope carrying a success flag, a message, a numeric status code and a typed
 * payload. Subclasses such as CirclePost and MaterialBean reuse it so that an entity and its list
 * reply share one type.
 */
package com.priredor.meidianapp.mvp.bean;

import java.io.Serializable;

public class DataResult<T> implements Serializable{
    /**
     * Field names start with capital letters, unlike the Java-style names of their accessors.
     */
    private boolean IsSuccess;
    private String Message;
    private int StatusCode;
    private T Data;

    /**
     * Stores all four values as given; nothing is validated and the payload may be null.
     */
    public DataResult(boolean isSuccess, String message, int statusCode, T data) {
        IsSuccess = isSuccess;
        Message = message;
        StatusCode = statusCode;
        Data = data;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    @Override
    public String toString() {
        // Data is printed through its own toString, and a null payload appears as "null".
        return "DataResult{" +
                "IsSuccess=" + IsSuccess +
                ", Message='" + Message + '\'' +
                ", StatusCode=" + StatusCode +
                ", Data=" + Data +
                '}';
    }
}
