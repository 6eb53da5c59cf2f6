/*
 * Wraps the message list of a response; the getter returns the field as is, so it is null if it
 * was never filled.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.ivy.entity.Message;

import java.util.List;

public class Messages implements BaseResult {

    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }
}
