/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.ap;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.j;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the content set for each platform. A share hands it to the Android share sheet and reports
 * 200 to the listener, or 40000 when the platform has no handler added or nothing could take the share.
 */
public class UMSocialService {
    private final SocializeEntity entity;
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<>();

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    /** getConfig */
    public ap a() {
        return ap.b();
    }

    public void setShareMedia(UMediaObject media) {
        if (media instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) media;
            contents.put(content.getPlatform(), content);
        }
    }

    /** postShare */
    public void a(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        BaseShareContent content = contents.get(platform);
        int code = 40000;
        if (content != null && ap.b().getHandler(platform) != null) {
            // Only the title, text and target URL are sent. An image set on the content is dropped
            // here, though the real SDK shares it.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, content.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, content.getText() + " " + content.getTargetUrl());
            try {
                activity.startActivity(send);
                // 200 here only means some app took the intent. The real SDK reports the
                // platform's own result.
                code = 200;
            } catch (ActivityNotFoundException e) {
                code = 40000;
            }
        }
        if (ap.b().isShowToast()) {
            Toast.makeText(activity, code == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
        }
        listener.onComplete(platform, code, entity);
    }

    /** Signs in locally: the platform must have a handler added; the uid is kept for later checks. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        if (ap.b().getHandler(platform) == null) {
            listener.onError(new SocializeException("no handler for " + platform), platform);
            return;
        }
        Bundle value = new Bundle();
        value.putString("uid", j.authorize(context, platform));
        listener.onComplete(value, platform);
    }
}
