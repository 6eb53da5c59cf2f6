/* Stand-in for the Umeng social SDK 4.x (com.umeng.socialize), which cannot be had: share and sign-in
 * through the Android share sheet and a local sign-in record; only the members the app calls. */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    /** One service per descriptor, shared by every caller that names it. */
    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService(descriptor);
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
