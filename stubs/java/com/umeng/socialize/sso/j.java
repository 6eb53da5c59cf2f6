/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ap;

/** UMSsoHandler: one platform's sign-in, found again by the request code of its activity results. */
public abstract class j {
    private final SHARE_MEDIA platform;
    private final int requestCode;

    protected j(SHARE_MEDIA platform, int requestCode) {
        this.platform = platform;
        this.requestCode = requestCode;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** addToSocialSDK */
    public void f() {
        ap.b().a(this);
    }

    /**
     * authorizeCallBack. Sign-in in this stand-in finishes inside doOauthVerify without leaving the
     * app, so no platform screen is ever waiting on a result here.
     */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
