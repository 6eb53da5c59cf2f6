/*
 * Version-check result holding a suggestion code, the latest version name and code, update text
 * and an upgrade URL; needUpdateNow turns the suggestion code into a yes or no answer.
 */
package com.zenvavik.ivy.httpapi.request.result;

public class AppVersionInfo implements BaseResult {

    private int suggestion;

    private String lastestVersion;

    private int lastestVersionCode;

    private String updateDescription;

    private String upgradeUrl;

    public int getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(int suggestion) {
        this.suggestion = suggestion;
    }

    public String getLastestVersion() {
        return lastestVersion;
    }

    public void setLastestVersion(String lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    public int getLastestVersionCode() {
        return lastestVersionCode;
    }

    public void setLastestVersionCode(int lastestVersionCode) {
        this.lastestVersionCode = lastestVersionCode;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    /**
     * Returns true only when suggestion is 0, so suggestion 1 gives false. An unset int field
     * reads 0, so an instance whose suggestion was never set also reports true.
     */
    public boolean needUpdateNow() {
        return suggestion == 0;
    }
}
