/*
 * Turns store-type, near-type and sort-type entities into ExpandItem lists for the filter menus.
 * Each item wraps its entity and copies the entity's id and name into the item's id and title.
 * Input order is kept in every case. A null input list throws a NullPointerException from the
 * for-each loop, and an empty one gives an empty result.
 */
package com.zenvavik.ivy.ui.store;

import com.zenvavik.common.view.expandview.ExpandItem;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.StoreTypeNode;

import java.util.ArrayList;
import java.util.List;

public class StoreFilterOptions {

    /**
     * Builds a two-level tree. Each top-level node becomes an item whose children are built from
     * its direct children. Deeper descendants are not copied, because the inner loop does not
     * recurse. Each node's getChildren() must be non-null, or the inner loop throws.
     */
    public static List<ExpandItem<StoreTypeNode>> toStoreTypeNodes(List<StoreTypeNode> storeTypeNodes) {
        List<ExpandItem<StoreTypeNode>> items = new ArrayList<>();
        for (StoreTypeNode storeTypeNode : storeTypeNodes) {
            ExpandItem<StoreTypeNode> item = new ExpandItem<>(storeTypeNode);
            item.setId(storeTypeNode.getStoreTypeId());
            item.setTitle(storeTypeNode.getStoreTypeName());

            List<ExpandItem<StoreTypeNode>> relateItems = new ArrayList<>();
            for (StoreTypeNode storeTypeNode1 : storeTypeNode.getChildren()) {
                ExpandItem<StoreTypeNode> item1 = new ExpandItem<>(storeTypeNode1);
                item1.setId(storeTypeNode1.getStoreTypeId());
                item1.setTitle(storeTypeNode1.getStoreTypeName());
                relateItems.add(item1);
            }
            // A node with no children still gets an empty list, never null.
            item.setChildren(relateItems);
            items.add(item);
        }
        return items;
    }

    /**
     * This is a flat, one-level conversion: one item per near type.
     */
    public static List<ExpandItem<NearType>> toNearTypeNodes(List<NearType> nearTypes) {
        List<ExpandItem<NearType>> items = new ArrayList<>();
        for (NearType nearType : nearTypes) {
            ExpandItem<NearType> item = new ExpandItem<>(nearType);
            item.setId(nearType.getNearTypeId());
            item.setTitle(nearType.getNearTypeName());
            items.add(item);
        }
        return items;
    }

    /**
     * This is a flat, one-level conversion: one item per sort type.
     */
    public static List<ExpandItem<SortType>> toSortTypeNodes(List<SortType> sortTypes) {
        List<ExpandItem<SortType>> items = new ArrayList<>();
        for (SortType sortType : sortTypes) {
            ExpandItem<SortType> item = new ExpandItem<>(sortType);
            item.setId(sortType.getSortTypeId());
            item.setTitle(sortType.getSortTypeName());
            items.add(item);
        }
        return items;
    }
}
