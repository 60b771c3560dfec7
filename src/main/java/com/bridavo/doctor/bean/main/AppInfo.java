/*
 * Update-check record that describes the newest app build: download link, version name and code,
 * release notes and a forced-upgrade flag. hasNewVersion compares the server versionCode with a
 * fixed local number. isForceUpdate and mustUpdate read the flag, so a caller can decide whether
 * to offer or require the download.
 */
package com.bridavo.doctor.bean.main;

import com.bridavo.doctor.base.PageInfo;

public class AppInfo extends PageInfo {

    private int appType;
    private String downloadUrl;
    private long id;
    //是否强制更新 1：是
    private int mustUpgrade;
    private String newestVersion;
    private int platForm;
    private int versionCode;
    private String versionMessage;

    public int getAppType() {
        return appType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getId() {
        return id;
    }

    public int getMustUpgrade() {
        return mustUpgrade;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public int getPlatForm() {
        return platForm;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionMessage() {
        return versionMessage;
    }

    // 与当前版本号 240 比较
    public boolean hasNewVersion() {
        // The test is strictly greater: versionCode 241 returns true, while 240 or an unset 0
        // returns false.
        return versionCode > 240;
    }

    /**
     * Both this and mustUpdate apply the same test, so only a flag of exactly 1 forces the update;
     * 0 or 2 does not.
     */
    public boolean isForceUpdate() {
        return mustUpgrade == 1;
    }
    public boolean mustUpdate() {
        return mustUpgrade == 1;
    }
    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMustUpgrade(int mustUpgrade) {
        this.mustUpgrade = mustUpgrade;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionMessage(String versionMessage) {
        this.versionMessage = versionMessage;
    }

    @Override
    public String toString() {
        // Lists every field declared here, for logging; fields inherited from PageInfo are left
        // out.
        return "AppInfo{" +
                "appType=" + appType +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", id=" + id +
                ", mustUpgrade=" + mustUpgrade +
                ", newestVersion='" + newestVersion + '\'' +
                ", platForm=" + platForm +
                ", versionMessage='" + versionMessage + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
