/*
 * Logs the outcome of a push tag update under JPushHelper's log tag. Whatever the code, nothing is
 * retried or shown to the user.
 */
package com.zenvavik.ivy.ui.jpush;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Receives the result of setting the push tags.
 */
class StoreTagCallback implements TagAliasCallback {

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        Log.d(JPushHelper.TAG, "setTags result " + code + ", tags " + tags);
    }
}
