package com.zenvavik.ivy.view.loading;

/**
 * A screen that hosts the loading overlay.
 */
public interface ILoadUI {
}
