/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String msg) {
        super(msg);
    }
}
