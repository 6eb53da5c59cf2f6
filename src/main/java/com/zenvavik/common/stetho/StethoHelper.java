/*
 * Reaches optional debug tooling only through reflection, so the app still runs when those classes
 * are absent; each method reports failure as false or null instead of throwing.
 */
package com.zenvavik.common.stetho;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * StethoHelper
 * <p>
 * 通过反射加载 stetho 调试工具，找不到相关类时不会影响运行
 */
public class StethoHelper {

    public static boolean initStetho(Context context) {
        boolean result = true;
        try {
            Class stethoToolClass = Class.forName("com.zenvavik.debug.stetho.StethoTool");
            Method m = stethoToolClass.getDeclaredMethod("initStethoTool", Context.class);
            // The null receiver means initStethoTool must be static; any Throwable, including a
            // missing class or method, yields false.
            m.invoke(null, context);
        } catch (Throwable e) {
            result = false;
        }
        return result;
    }

    public static Object createOkHttpStack() {
        Object result = null;
        try {
            Class stethoToolClass = Class.forName("com.zenvavik.debug.stetho.okhttp.OkHttpStack2");
            result = stethoToolClass.newInstance();
        } catch (Throwable e) {
        }
        return result;
    }
}
