/*
 * Holds the update-check result: latest version name and code, update description and download
 * URL, all read-only through getters.
 */
package com.zenvavik.ivy.http.request.result;

/**
 * 检查更新的数据
 */
public class AppVersionInfo implements BaseResult {

    /**
     * 最新应用版本
     */
    private String lastestVersion;

    /**
     * 最新应用版本Code
     */
    private int lastestVersionCode;

    /**
     * 更新描述
     */
    private String updateDescription;

    /**
     * 应用下载地址
     */
    private String upgradeUrl;


    /**
     * 是否建议更新 0-建议
     */
    private int suggestion;

    public final String getLastestVersion() {
        return lastestVersion;
    }

    public final int getLastestVersionCode() {
        return lastestVersionCode;
    }

    public final String getUpdateDescription() {
        return updateDescription;
    }

    public final String getUpgradeUrl() {
        return upgradeUrl;
    }

    /**
     * True only when suggestion equals 0. An instance whose suggestion was never set also reports
     * true, because an int field defaults to 0; a value of 1 gives false.
     */
    public final boolean isSuggestion() {
        return suggestion == 0;
    }
}
