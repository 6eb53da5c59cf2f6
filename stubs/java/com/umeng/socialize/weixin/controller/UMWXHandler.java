/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.j;

/** WeChat handler; b(true) makes it the Moments (circle) one. */
public class UMWXHandler extends j {
    private boolean toCircle;

    public UMWXHandler(Activity activity, String appId, String appKey) {
        // appId and appKey are ignored; the real one registers them with WeChat.
        super(SHARE_MEDIA.WEIXIN, 10086);
    }

    /** setToCircle */
    public void b(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
