/*
 * Handles the three outcomes of the city-change dialog for HomeFragment, and every path ends in
 * onDialogDismissed, which closes the dialog and restarts the location tracker.
 */
package com.zenvavik.ivy.ui.home;

import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.City;

class CityChangeDialogListener implements CityChangePopup.CityChangeListener {
    final HomeFragment fragment;
    final City city;
    final CityChangePopup dialog;

    CityChangeDialogListener(HomeFragment fragment, City city, CityChangePopup dialog) {
        this.fragment = fragment;
        this.city = city;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The located city is saved as the chosen one before updateCityDisplay, so the display and
        // its reloads read the new choice.
        CategoryCache categoryCache = CacheProvider.getCategoryCache(fragment.context);
        categoryCache.setChoosedCityObject(city);
        fragment.updateCityDisplay();
        fragment.onDialogDismissed(dialog);
    }

    @Override
    public void onCancel() {
        // Calls the loader directly rather than refreshStores, whose checkCityChanged could reopen
        // the dialog before onDialogDismissed restarts the tracker.
        fragment.dataLoader.loadStores(fragment, false);
        fragment.onDialogDismissed(dialog);
    }

    @Override
    public void onTouchOutside() {
        fragment.dataLoader.loadStores(fragment, false);
        fragment.onDialogDismissed(dialog);
    }
}
