/*
 * Checks the lists reached from the My screen with the same MyTestSupport helpers. Coupons are
 * split by status across a three-tab pager, messages are listed newest first, and collected stores
 * are read from a preference cache and deleted by swiping. The helper texts builds every row
 * through the adapter rather than reading visible children, and couponList reaches into the pager
 * adapter's fragment for one tab. Coupon and message data come from the stub server after a code
 * login.
 */
package com.zenvavik.ivy.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.store.StoreProductActvity;
import com.zenvavik.ivy.view.SwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Coupons, messages and collections, opened from the My screen. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends MyTestSupport {

    /**
     * Each row is built fresh with a null convertView, so this works before layout and counts rows
     * off screen; a row without the given id throws.
     */
    private static List<String> texts(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private ListView couponList(CouponsActivity coupons, int tab) {
        // The fragment's view exists only once the pager has created that tab, so each test
        // selects a tab before reading it.
        View page = ((CouponsPagerAdapter) coupons.couponPager.getAdapter()).getItem(tab).getView();
        return (ListView) page.findViewById(R.id.lv_coupons);
    }

    @Test
    public void couponsShowInTheirTabsByStatus() throws Exception {
        loginByCode("13800000001");
        MyActivity my = start(MyActivity.class, null);
        click(my, R.id.ll_coupons);
        Intent intent = next(my, CouponsActivity.class);
        CouponsActivity coupons = start(CouponsActivity.class, intent);
        // The pager adapter is set only after the coupon list request returns.
        waitFor(() -> coupons.couponPager.getAdapter() != null);
        // The first request asks for status "0", the to-be-used tab.
        assertEquals("0", server.last("ivy.user.coupons.list").get("status"));
        assertTrue(coupons.findViewById(R.id.btn_tobeused).isSelected());
        assertEquals(List.of("湘味小馆 满100减20", "悦享咖啡 8折券"), texts(couponList(coupons, 0), R.id.tv_coupons_name));

        click(coupons, R.id.btn_used);
        assertEquals(1, coupons.couponPager.getCurrentItem());
        assertTrue(coupons.findViewById(R.id.btn_used).isSelected());
        assertFalse(coupons.findViewById(R.id.btn_tobeused).isSelected());
        assertEquals(List.of("花样年华影城 立减10元"), texts(couponList(coupons, 1), R.id.tv_coupons_name));
        click(coupons, R.id.btn_expired);
        ListView expired = couponList(coupons, 2);
        assertEquals(List.of("海风烤肉 满200减50"), texts(expired, R.id.tv_coupons_name));

        // An item click, even with a null view, opens the coupon details.
        expired.performItemClick(null, 0, 0);
        start(CouponsDetailsActivity.class, next(coupons, CouponsDetailsActivity.class));

        // Recreated by the system (a rotation), the restored first page still lists its coupons.
        ActivityController<CouponsActivity> turned = Robolectric.buildActivity(CouponsActivity.class, intent).setup();
        waitFor(() -> turned.get().couponPager.getAdapter() != null);
        turned.recreate();
        idle();
        View page = turned.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(List.of("湘味小馆 满100减20", "悦享咖啡 8折券"), texts((ListView) page.findViewById(R.id.lv_coupons), R.id.tv_coupons_name));
    }

    @Test
    public void messagesListNewestFirst() throws Exception {
        loginByCode("13800000001");
        MyActivity my = start(MyActivity.class, null);
        click(my, R.id.ll_message);
        MessageActivity messages = start(MessageActivity.class, next(my, MessageActivity.class));
        waitFor(() -> messages.messageAdapter != null);
        ListView list = (ListView) messages.findViewById(R.id.swipelv_message);
        assertEquals(List.of("您的优惠券即将到期", "欢迎使用艾薇"), texts(list, R.id.tv_message_text));
        // Message times are formatted as year-month-day hour:minute.
        assertTrue(texts(list, R.id.tv_message_time).get(0).matches("2025-12-0\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void aCollectedStoreShowsOpensItsStoreAndDeletes() throws Exception {
        // Seeds the collected-store cache directly as JSON; commit writes it synchronously, before
        // the activity reads it.
        app.getSharedPreferences("ivy.cache", Context.MODE_PRIVATE).edit().putString("ivy.cache.collect.storeList",
                "[{\"storeId\":\"s1\",\"storeName\":\"湘味小馆\",\"storeLogoUrl\":\"\",\"distance\":350},"
                        + "{\"storeId\":\"s2\",\"storeName\":\"悦享咖啡\",\"storeLogoUrl\":\"\",\"distance\":90}]").commit();
        MyActivity my = start(MyActivity.class, null);
        click(my, R.id.ll_collections);
        CollectionsActivity collections = start(CollectionsActivity.class, next(my, CollectionsActivity.class));
        ListView list = (ListView) collections.findViewById(R.id.swipelv_collections);
        assertEquals(List.of("湘味小馆", "悦享咖啡"), texts(list, R.id.tv_store_title));
        // Distance is shown in metres with an "m" suffix.
        assertEquals("350m", texts(list, R.id.tv_store_distance).get(0));

        // getChildAt(0) is the laid-out first row; clicking it opens that store with its Store
        // extra.
        View row = list.getChildAt(0);
        row.performClick();
        Store opened = (Store) next(collections, StoreProductActvity.class).getSerializableExtra("ivy.store.store");
        assertEquals("s1", opened.getStoreId());

        // a swipe to the left shows the row's delete button
        float y = row.getTop() + 5;
        // A synthetic leftward swipe from x 300 to 100 on the first row scrolls the row by
        // getRightViewWidth, which reveals its delete button.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, y, 0));
        assertEquals(((SwipeListView) list).getRightViewWidth(), row.getScrollX());
        row.findViewById(R.id.btn_delete).performClick();
        // Delete scrolls the row back to 0 and removes the store. After resetCategoryCache the
        // cache reloads from storage and holds one store, so the deletion was persisted.
        assertEquals(0, row.getScrollX());
        assertEquals(List.of("悦享咖啡"), texts(list, R.id.tv_store_title));
        resetCategoryCache();
        assertEquals(1, CategoryCache.getInstance(app).getCollectedStores().getStores().size());
    }
}
