/*
 * An empty abstract base class, extended by ConfigurationSecuritiesV8 in this package.
 */
package com.zenvavik.common.wifi;

public abstract class WifiSecurityBase {
}
