/*
 * Wraps common fragment transactions on a support FragmentManager. showFragment switches between
 * fragments kept in one container by hiding the siblings, so their state and views survive;
 * replaceFragment removes the previous occupant instead.
 */
package com.zenvavik.ivy.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    /**
     * Puts the fragment into the container in place of whatever it held.
     */
    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Shows the fragment in the container (adding it the first time) and hides the other fragments
     * of that container. Runs at once, so the next call sees this one's result.
     */
    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            // Only fragments whose container id matches are hidden; fragments in other containers
            // are left untouched.
            if (f != fragment && f.getId() == containerId) {
                transaction.hide(f);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitNow();
    }

    /**
     * Adds a fragment without a view (such as a headless task holder) under the tag.
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, String tag) {
        // commitAllowingStateLoss lets this run after state has been saved, at the cost of the add
        // being lost if the activity is then restored.
        manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }
}
