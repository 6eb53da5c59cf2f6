/*
 * Immutable event that carries the progress text; BaseRequest posts it when a request that has a
 * message starts.
 */
package com.zenvavik.ivy.event;

/**
 * EventBus event: show the progress dialog with this message.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
