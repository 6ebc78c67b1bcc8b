/*
 * Holds app update details: a version string, instruction text, a forced-update flag and separate
 * Android and iOS download URLs. Each is exposed through a plain getter and setter, with no checks
 * and no toString.
 */
package com.priredor.meidianapp.mvp.bean;

public class UpdateInfo {
    private String appVersion;
    private String instruction;
    /**
     * An int rather than a boolean, returned as set and 0 by default; this class gives no meaning
     * to particular values.
     */
    private int isForcedUpdate;
    private String androDownloadUrl;
    private String iosDownloadUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public int getIsForcedUpdate() {
        return isForcedUpdate;
    }

    public void setIsForcedUpdate(int isForcedUpdate) {
        this.isForcedUpdate = isForcedUpdate;
    }

    public String getAndroDownloadUrl() {
        return androDownloadUrl;
    }

    public void setAndroDownloadUrl(String androDownloadUrl) {
        this.androDownloadUrl = androDownloadUrl;
    }

    public String getIosDownloadUrl() {
        return iosDownloadUrl;
    }

    public void setIosDownloadUrl(String iosDownloadUrl) {
        this.iosDownloadUrl = iosDownloadUrl;
    }
}
