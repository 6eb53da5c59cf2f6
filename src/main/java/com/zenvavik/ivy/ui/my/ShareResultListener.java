/*
 * Post listener for shares started by MyFragment.share: shows a toast naming the platform and
 * whether the post succeeded.
 */
package com.zenvavik.ivy.ui.my;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zenvavik.ivy.util.ToastUtils;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final MyFragment myFragment;
    
    ShareResultListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onComplete(SHARE_MEDIA platform, int statusCode,
            SocializeEntity entity) {
        // The message starts with the platform constant's toString text, with the outcome text
        // appended after it.
        String showText = platform.toString();
        // Only status 200 counts as success; any other code gives the failure text.
        if (statusCode == 200) {
            showText += "平台分享成功";
        } else {
            showText += "平台分享失败";
        }
        // Uses the fragment's application context, which createContentView sets before any share
        // can start.
        ToastUtils.showToast(myFragment.context, showText);
    }
}
