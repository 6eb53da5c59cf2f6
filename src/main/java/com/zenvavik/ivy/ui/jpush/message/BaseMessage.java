/*
 * Serializable holder for a message's show type and value. The fields are set within the package
 * and read through final getters.
 */
package com.zenvavik.ivy.ui.jpush.message;

import java.io.Serializable;

public class BaseMessage implements Serializable {

    String showType;
    String showValue;

    public final String getShowType() {
        return showType;
    }

    public final String getShowValue() {
        return showValue;
    }
}
