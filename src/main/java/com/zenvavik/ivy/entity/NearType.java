/*
 * An option of the nearby filter: an id paired with the name shown for it.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

public class NearType implements Serializable {

    private String nearTypeId;

    private String nearTypeName;

    public String getNearTypeId() {
        return nearTypeId;
    }

    public String getNearTypeName() {
        return nearTypeName;
    }
}
