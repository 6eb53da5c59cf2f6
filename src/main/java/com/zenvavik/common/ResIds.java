/*
 * Re-exports a drawable id from the app module, so the common widgets reach the app's resources
 * through one place.
 */
package com.zenvavik.common;

/**
 * Resource ids the common widgets take from the app.
 */
public final class ResIds {

    public static final class Drawables {
        public static final int progress_bar_state = com.zenvavik.ivy.R.drawable.progress_bar_state;
    }
}
