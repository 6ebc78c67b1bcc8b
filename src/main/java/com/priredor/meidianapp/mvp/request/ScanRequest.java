/*
 * Wraps the scanned text in one settable field, which stays null until setScanCode is called.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 扫码登录设备的请求：scanCode 为扫到的二维码内容。
 */
public class ScanRequest {

    private String scanCode;

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }
}
