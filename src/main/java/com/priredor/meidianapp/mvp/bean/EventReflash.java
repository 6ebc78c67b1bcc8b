/*
 * Carries one integer telling a receiver which screen part to refresh; the value is set at
 * construction and kept as given.
 */
package com.priredor.meidianapp.mvp.bean;

public class EventReflash {
    private int reflashUi;

    public EventReflash(int reflashUi) {
        this.reflashUi = reflashUi;
    }

    public int getReflashUi() {
        return reflashUi;
    }

    public void setReflashUi(int reflashUi) {
        this.reflashUi = reflashUi;
    }
}
