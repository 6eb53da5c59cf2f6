/*
 * Subclass of WifiSecurityBase that holds only a package-private enum of PSK variants.
 */
package com.zenvavik.common.wifi;

public class ConfigurationSecuritiesV8
        extends WifiSecurityBase {

    enum PskType {
        UNKNOWN,
        WPA,
        WPA2,
        WPA_WPA2
    }

}
