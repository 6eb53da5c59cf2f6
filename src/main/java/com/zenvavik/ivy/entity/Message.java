/*
 * Holds a message's text and its creation time.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

public class Message implements Serializable {

    private String content;

    /**
     * Milliseconds since the epoch.
     */
    private long createTime;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
