/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The content shared to one platform. */
public abstract class BaseShareContent implements UMediaObject {
    private final SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMediaObject media;

    protected BaseShareContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    /** setShareContent */
    public void c(String text) {
        this.text = text;
    }

    /** setTitle */
    public void a(String title) {
        this.title = title;
    }

    /** setTargetUrl */
    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** setShareMedia */
    public void a(UMediaObject media) {
        this.media = media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
