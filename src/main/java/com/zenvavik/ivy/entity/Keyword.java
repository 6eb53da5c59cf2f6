/*
 * Holds a single search keyword string.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

public class Keyword implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
