/*
 * Stand-in for Alibaba's UT analytics SDK (com.ut.mini), which has no Maven artifact: the app key and
 * secret that sign the SDK's uploads.
 */
package com.ut.mini.core.sign;

public class UTBaseRequestAuthentication {
    final String appKey;
    final String appSecret;

    public UTBaseRequestAuthentication(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
