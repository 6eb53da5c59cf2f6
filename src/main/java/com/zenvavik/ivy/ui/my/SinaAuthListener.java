package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Listener for the Sina OAuth started by MyFragment.authorizeSsoPlatforms. Each of its four
 * callbacks shows a short toast for its stage, using the application context it was built with.
 */
class SinaAuthListener implements SocializeListeners.UMAuthListener {
    final MyFragment myFragment;
    final Context appContext;
    
    SinaAuthListener(MyFragment myFragment, Context appContext) {
        this.myFragment = myFragment;
        this.appContext = appContext;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(appContext, "授权开始", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(appContext, "授权错误", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        Toast.makeText(appContext, "授权完成", Toast.LENGTH_SHORT).show();
        // Reading uid from the bundle means onComplete expects a non-null result bundle.
        String uid = value.getString("uid");
    }
    
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(appContext, "授权取消", Toast.LENGTH_SHORT).show();
    }
    
} // END CLASS
