/*
 * Pairs an integer event code with a payload of any type, so one class can carry many kinds of bus
 * messages. The code tells receivers what the payload holds.
 */
package com.priredor.meidianapp.mvp.bean;

public class EventBusBean<T> {
    private int evenCode;
    private T data;

    public int getEvenCode() {
        return evenCode;
    }

    public void setEvenCode(int evenCode) {
        this.evenCode = evenCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public EventBusBean(int evenCode, T data) {
        this.evenCode = evenCode;
        this.data = data;
    }

    /**
     * Leaves the code at 0 and the payload null until the setters are called.
     */
    public EventBusBean() {
    }
}
