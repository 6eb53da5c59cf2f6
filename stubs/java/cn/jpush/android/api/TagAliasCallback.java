/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api), which has no Maven artifact:
 * the callback that receives the result of a set-tags call.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
