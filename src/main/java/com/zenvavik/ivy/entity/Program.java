/*
 * A home page program entry: a layout slot type, a name, an image, and either a store or a link as
 * the target it opens.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

/**
 * A home page program. It opens its store if it has one, else its href.
 */
public class Program implements Serializable {

    /**
     * 1 = big (top), 2 = left, 3 = right.
     */
    private int type;

    private String programName;

    private String image;

    private String href;

    private Store store;

    public int getType() {
        return type;
    }

    public String getProgramName() {
        return programName;
    }

    public String getImage() {
        return image;
    }

    public String getHref() {
        return href;
    }

    public Store getStore() {
        return store;
    }

    /**
     * A program can be shown only when it has an image.
     */
    public boolean isValid() {
        // Null or an empty string gives false; any non-empty string gives true, even one made only
        // of spaces.
        return image != null && image.length() > 0;
    }
}
