/*
 * Stand-in for the app's native library (libjni, not available): its SHA-1 digest used by SignUtil.signNative.
 * Plain Java SHA-1 over the UTF-8 text; the native code's own keying (selected by flag) can't be had.
 */
package com.zenvavik.common.jni;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JNILib {

    public static byte[] nativeGetSHA1Digest(int flag, String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
