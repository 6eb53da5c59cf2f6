/*
 * A node of the recursive store type tree: an id, a name, and sub type nodes that may nest to any
 * depth.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A store type with its sub types (a tree).
 */
public class StoreTypeNode implements Serializable {

    private String storeTypeId;

    private String storeTypeName;

    private List<StoreTypeNode> children;

    public String getStoreTypeId() {
        return storeTypeId;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public List<StoreTypeNode> getChildren() {
        return children;
    }
}
