/*
 * Checks that StoreFilterOptions turns parsed store types, distance options and sort options into
 * ExpandItem lists. Items keep input order and take their title from the name field. Each item's
 * value is the very object that was parsed. Store types keep only two levels: a third level is not
 * turned into items.
 */
package com.zenvavik.ivy.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvavik.common.view.expandview.ExpandItem;
import com.zenvavik.ivy.entity.NearType;
import com.zenvavik.ivy.entity.SortType;
import com.zenvavik.ivy.entity.StoreTypeNode;

import org.junit.Test;

import java.util.List;

public class StoreFilterOptionsTest {
    /**
     * Gson reads this loose JSON with unquoted keys and single quotes; the TypeToken keeps the
     * element type that erasure would otherwise lose.
     */
    private static <T> List<T> list(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void optionsKeepOrderAndTitlesAndTypesKeepTwoLevels() {
        List<StoreTypeNode> types = list("[{storeTypeId:'0', storeTypeName:'全部', children:[]},"
                + "{storeTypeId:'1', storeTypeName:'美食', children:[{storeTypeId:'101', storeTypeName:'火锅',"
                + " children:[{storeTypeId:'1011', storeTypeName:'川味'}]}]}]", new TypeToken<List<StoreTypeNode>>() { });
        List<ExpandItem<StoreTypeNode>> typeItems = StoreFilterOptions.toStoreTypeNodes(types);
        assertEquals("全部", typeItems.get(0).getTitle());
        // An empty children array becomes an empty list, while a node one level down gets null
        // children.
        assertEquals(0, typeItems.get(0).getChildren().size());
        ExpandItem<StoreTypeNode> hotpot = typeItems.get(1).getChildren().get(0);
        assertEquals("火锅", hotpot.getTitle());
        // assertSame shows that the item wraps the parsed node itself rather than a copy.
        assertSame(types.get(1).getChildren().get(0), hotpot.getValue());
        // "火锅" has a child "川味" in the input, yet its item has null children, so deeper levels are
        // dropped.
        assertNull(hotpot.getChildren());

        List<NearType> near = list("[{nearTypeId:'500', nearTypeName:'500米'}, {nearTypeId:'0', nearTypeName:'全城'}]",
                new TypeToken<List<NearType>>() { });
        List<ExpandItem<NearType>> nearItems = StoreFilterOptions.toNearTypeNodes(near);
        assertEquals("全城", nearItems.get(1).getTitle());
        assertSame(near.get(1), nearItems.get(1).getValue());
        List<ExpandItem<SortType>> sortItems = StoreFilterOptions.toSortTypeNodes(list(
                "[{sortTypeId:'1', sortTypeName:'离我最近'}, {sortTypeId:'2', sortTypeName:'优惠最多'}]", new TypeToken<List<SortType>>() { }));
        assertEquals("优惠最多", sortItems.get(1).getTitle());
    }
}
