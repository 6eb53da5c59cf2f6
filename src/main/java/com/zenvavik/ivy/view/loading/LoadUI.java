/*
 * Holds what a screen's loading overlay needs: the owning ILoadUI, the FragmentManager to use and
 * the id of the container view, all fixed at construction.
 */
package com.zenvavik.ivy.view.loading;

import android.support.v4.app.FragmentManager;

/**
 * The loading overlay of a screen: its owner, the fragment manager and the container it uses.
 */
public class LoadUI implements ILoadUI {
    final ILoadUI owner;
    final FragmentManager fragmentManager;
    final int containerId;

    public LoadUI(ILoadUI owner, FragmentManager fragmentManager, int containerId) {
        this.owner = owner;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }
}
