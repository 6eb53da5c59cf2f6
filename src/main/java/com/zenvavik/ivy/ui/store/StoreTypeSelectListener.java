/*
 * Reacts to a choice in the store type tab. The tab shows the chosen title, and the chosen node
 * becomes the type filter.
 */
package com.zenvavik.ivy.ui.store;

import android.view.View;

import com.zenvavik.common.view.expandview.ExpandItem;
import com.zenvavik.common.view.expandview.ExpandTabCallbacks;
import com.zenvavik.common.view.expandview.ExpandTabView;
import com.zenvavik.ivy.entity.StoreTypeNode;

import java.util.ArrayList;

class StoreTypeSelectListener implements ExpandTabCallbacks.SelectCallback<ExpandItem<StoreTypeNode>> {
    final ExpandTabView tabView;
    final ArrayList tabViews;
    final StoreListFragment fragment;

    StoreTypeSelectListener(StoreListFragment fragment, ExpandTabView tabView, ArrayList tabViews) {
        this.fragment = fragment;
        this.tabView = tabView;
        this.tabViews = tabViews;
    }

    @Override
    public void onSelect(View selectView, ExpandItem<StoreTypeNode> expandItem) {
        fragment.updateTabTitle(tabView, tabViews, selectView, expandItem.getTitle());

        // Reloads from page 1 so that stores of the old type are replaced; the distance filter
        // stays as it was set.
        fragment.applyTypeFilter(false, expandItem.getValue());
    }
}
