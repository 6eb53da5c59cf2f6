/*
 * Reset-password request callback: on success it shows a confirmation toast and calls the
 * activity's exitApp.
 */
package com.zenvavik.ivy.ui.my;

import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.util.ToastUtils;

class ResetPasswordCallback extends RequestCallback<Void> {
    final ResetPasswordActivity activity;
    
    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Void result) {
        // The toast uses the application context, so it does not depend on the activity that
        // exitApp is then called on.
        ToastUtils.showToast(activity.getApplicationContext(), "您的新密码设置成功！");
        activity.exitApp();
    }
}
