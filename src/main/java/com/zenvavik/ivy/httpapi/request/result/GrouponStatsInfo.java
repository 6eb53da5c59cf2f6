/*
 * Result wrapper carrying a single string, statInfo, which stays null until setStatInfo is called.
 */
package com.zenvavik.ivy.httpapi.request.result;

public class GrouponStatsInfo implements BaseResult {

    private String statInfo; // 接口请求结果

    public String getStatInfo() {
        return statInfo;
    }

    public void setStatInfo(String statInfo) {
        this.statInfo = statInfo;
    }
}
