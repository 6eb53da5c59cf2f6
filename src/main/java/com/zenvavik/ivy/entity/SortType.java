/*
 * An option of the sort filter: an id paired with its display name.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

public class SortType implements Serializable {

    private String sortTypeId;

    private String sortTypeName;

    public String getSortTypeId() {
        return sortTypeId;
    }

    public String getSortTypeName() {
        return sortTypeName;
    }
}
