/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** QZoneSsoHandler (the QQ app id and key are kept by the platform SDK, absent here). */
public class a extends j {
    public a(Activity activity, String appId, String appKey) {
        super(SHARE_MEDIA.QZONE, 5657);
    }
}
