/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.j;

import java.util.HashMap;
import java.util.Map;

/** SocializeConfig: the SSO handlers added to the SDK (by platform) and the toast switch. */
public class ap {
    private static final ap INSTANCE = new ap();
    private final Map<SHARE_MEDIA, j> handlers = new HashMap<>();
    private boolean showToast = true;
    private String sinaCallbackUrl;

    /** getSocializeConfig */
    public static ap b() {
        return INSTANCE;
    }

    /** closeToast */
    public void a() {
        showToast = false;
    }

    public boolean isShowToast() {
        return showToast;
    }

    /** setSinaCallbackUrl */
    public void a(String url) {
        // Stored but never read in this stub; the real config uses it as Sina's sign-in redirect.
        sinaCallbackUrl = url;
    }

    /** setSsoHandler */
    public void a(j handler) {
        handlers.put(handler.getPlatform(), handler);
    }

    /** getSsoHandler(requestCode): the handler whose sign-in result carries that request code, or null. */
    public j a(int requestCode) {
        for (j handler : handlers.values()) {
            if (handler.getRequestCode() == requestCode) return handler;
        }
        return null;
    }

    public j getHandler(SHARE_MEDIA platform) {
        return handlers.get(platform);
    }
}
