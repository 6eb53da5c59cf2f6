/*
 * Applies the sort tab's choice locally. The tab title updates and the adapter re-sorts the rows
 * it already holds, using one of three comparators built once per listener; no new request is
 * made.
 */
package com.zenvavik.ivy.ui.store;

import android.view.View;

import com.zenvavik.common.view.expandview.ExpandItem;
import com.zenvavik.common.view.expandview.ExpandTabCallbacks;
import com.zenvavik.common.view.expandview.ExpandTabView;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.ui.city.LocationUtils;
import com.zenvavik.ivy.ui.store.comparator.DefaultStoreComparator;
import com.zenvavik.ivy.ui.store.comparator.DistanceComparator;
import com.zenvavik.ivy.ui.store.comparator.DiscountComparator;

import java.util.ArrayList;

class SortSelectListener implements ExpandTabCallbacks.SelectCallback<ExpandItem<SortType>> {
    final DistanceComparator distanceComparator;
    final DefaultStoreComparator defaultComparator;
    final DiscountComparator discountComparator;
    final ExpandTabView tabView;
    final ArrayList tabViews;
    final StoreListFragment fragment;

    SortSelectListener(StoreListFragment fragment, ExpandTabView tabView, ArrayList tabViews) {
        this.fragment = fragment;
        this.tabView = tabView;
        this.tabViews = tabViews;

        // These comparators are reused on every selection, so switching the sort order allocates
        // nothing.
        distanceComparator = new DistanceComparator();
        defaultComparator = new DefaultStoreComparator();
        discountComparator = new DiscountComparator();
    }

    @Override
    public void onSelect(View selectView, ExpandItem<SortType> expandItem) {
        fragment.updateTabTitle(tabView, tabViews, selectView, expandItem.getTitle());

        // Matching is on the exact title text, so any title equal to neither string falls through
        // to the default branch.
        if (expandItem.getTitle().equals("优惠最多")) {
            fragment.adapter.setComparator(discountComparator);
        } else if (expandItem.getTitle().equals("离我最近")) {
            fragment.adapter.setComparator(distanceComparator);
        } else {
            // The default order sorts by distance when location is enabled and falls back to
            // DefaultStoreComparator when it is not.
            if (!LocationUtils.isLocationEnabled(fragment.context)) {
                fragment.adapter.setComparator(defaultComparator);
            } else {
                fragment.adapter.setComparator(distanceComparator);
            }
        }
    }
}
