package com.zenvavik.ivy.event;

/**
 * EventBus event: hide the progress dialog.
 */
public class EmptyEvent {
}
