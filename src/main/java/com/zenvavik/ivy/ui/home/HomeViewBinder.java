/*
 * Builds the home screen's store and program sections inside one container ViewGroup.
 * showNearbyStores is the entry point. It inflates the nearby section on first use and replaces
 * the container's content with either an empty-state tip or that section. It then splits the
 * stores into pages of six tags, asks the loader for programs, and shows recommended stores below.
 * Section views are created once and kept in Views, so later calls only refill them. Store taps
 * open the store product screen through helper listeners, and the refresh icon asks the loader for
 * the next page of stores.
 */
package com.zenvavik.ivy.ui.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.common.util.ViewUtils;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.home.custom.BigProgramView;
import com.zenvavik.ivy.ui.home.custom.SmallProgramView;
import com.zenvavik.ivy.ui.home.data.HomeDataLoader;
import com.zenvavik.ivy.view.flowlayout.Tag;
import com.zenvavik.ivy.view.flowlayout.TagListView;

import java.util.ArrayList;
import java.util.List;

class HomeViewBinder implements View.OnClickListener {

    /**
     * Each section is inflated once and reused; nearbyView and interestedView stay null until they
     * are first shown.
     */
    static class Views {
        View emptyView, nearbyView, interestedView;
    }

    private ViewGroup container;
    private Views views;

    private LayoutInflater inflater;
    HomeFragment fragment;
    private HomeDataLoader loader;

    private Context context;

    private BigProgramView topProgramView;
    private SmallProgramView sideProgramView;

    public HomeViewBinder(HomeFragment fragment, HomeDataLoader loader, ViewGroup container) {
        this.fragment = fragment;
        this.loader = loader;
        this.container = container;
        context = container.getContext();
        inflater = LayoutInflater.from(context);
        views = new Views();
        // The empty-state tip is built up front because showNearbyStores may need it on its very
        // first call.
        views.emptyView = inflater.inflate(R.layout.layout_nostore_tip_in_home, container, false);
    }

    /**
     * Only refills the pager of an already inflated nearby section; it returns early before
     * showNearbyStores has created that section, or when the list is empty, leaving the old pages
     * in place.
     */
    public void showHotStores(List<Store> stores) {
        if (views.nearbyView == null || CollectionUtils.isEmpty(stores)) {
            return;
        }
        ViewPager hotStorePager = (ViewPager) views.nearbyView.findViewById(R.id.viewpager_hot_store);
        // Drops the old page views from the pager before the adapter is handed the new ones.
        hotStorePager.removeAllViews();
        HotStorePagerAdapter adapter = (HotStorePagerAdapter) hotStorePager.getAdapter();

        int storesPerPage = 6;
        // Pages of 6; the last page holds the rest.
        int pageCount = (stores.size() + storesPerPage - 1) / storesPerPage;

        List<View> pages = new ArrayList<View>();
        View view;
        for (int index = 0; index < pageCount; index++) {
            view = inflater.inflate(R.layout.viewpager_taglistview_home, this.container, false);
            TagListView tagListView = (TagListView) view.findViewById(R.id.tag_lv_viewpager_home);
            List<Tag> tags = new ArrayList<Tag>();
            // Takes stores index*6 through index*6+5 and stops at the end of the list; for
            // example, 14 stores give 3 pages holding 6, 6 and 2 tags.
            for (int position = 0; position < storesPerPage
                    && index * storesPerPage + position < stores.size(); position++) {
                Store currentStore = stores.get(index * storesPerPage + position);
                tags.add(new Tag(currentStore));
            }
            tagListView.setTags(tags);
            pages.add(view);
            // Hot-store tags use HotStoreTagListener, while the pages built in showNearbyStores
            // use InterestedTagListener; both open the tapped store.
            tagListView.setOnTagClickListener(new HotStoreTagListener(this));
        }
        adapter.setViews(pages);
        hotStorePager.setCurrentItem(0);
    }

    public void showNearbyStores(List<Store> stores) {
        // The section is built once: the refresh icon is wired to this binder and the pager gets a
        // HotStorePagerAdapter that later calls reuse.
        if (views.nearbyView == null) {
            views.nearbyView = inflater.inflate(R.layout.layout_nearby_tip_in_home, container, false);
            View refreshView = views.nearbyView.findViewById(R.id.iv_refresh);
            refreshView.setOnClickListener(this);
            ViewPager hotStorePager = (ViewPager) views.nearbyView.findViewById(R.id.viewpager_hot_store);
            hotStorePager.setAdapter(new HotStorePagerAdapter());
        }

        // Clears the whole container, including any interested-stores section, which
        // showInterestedStores adds back further down.
        container.removeAllViews();
        if (CollectionUtils.isEmpty(stores)) {
            // With no stores only the tip is shown, and neither programs nor recommended stores
            // are requested.
            container.addView(views.emptyView);
        }
        else {

            container.addView(views.nearbyView);

            ViewPager hotStorePager = (ViewPager) views.nearbyView.findViewById(R.id.viewpager_hot_store);
            hotStorePager.removeAllViews();
            HotStorePagerAdapter adapter = (HotStorePagerAdapter) hotStorePager.getAdapter();

            int storesPerPage = 6;
            // Same paging as showHotStores.
            int pageCount = (stores.size() + storesPerPage - 1) / storesPerPage;

            List<View> pages = new ArrayList<View>();
            View view;
            for (int index = 0; index < pageCount; index++) {
                view = inflater.inflate(R.layout.viewpager_taglistview_home, this.container, false);
                TagListView tagListView = (TagListView) view.findViewById(R.id.tag_lv_viewpager_home);
                List<Tag> tags = new ArrayList<Tag>();
                for (int position = 0; position < storesPerPage
                        && index * storesPerPage + position < stores.size(); position++) {
                    Store currentStore = stores.get(index * storesPerPage + position);
                    tags.add(new Tag(currentStore));
                }
                tagListView.setTags(tags);
                pages.add(view);
                tagListView.setOnTagClickListener(new InterestedTagListener(this));
            }
            adapter.setViews(pages);
            hotStorePager.setCurrentItem(0);

            // Programs arrive later and asynchronously, as a message on the loader's handler.
            loader.loadPrograms(fragment);
            // Recommended stores are built immediately from the history cache and the loader's
            // current store list.
            showInterestedStores(loader.getRecommendedStores());
        }
    }

    /**
     * Creates the horizontal store list on first use and attaches it if it is not already in the
     * container. It then either fills the list or detaches it again when there are no stores.
     */
    public void showInterestedStores(List<Store> stores) {

        if (views.interestedView == null) {
            views.interestedView = inflater
                    .inflate(R.layout.layout_store_interested_in_home, container, false);
            final RecyclerView rvStores = (RecyclerView) views.interestedView.findViewById(R.id.lv_store_interested);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvStores.setLayoutManager(linearLayoutManager);

            StoreAdapter storeAdapter = new StoreAdapter(context);
            rvStores.setAdapter(storeAdapter);
            storeAdapter.setStores(stores);
            storeAdapter.setOnStoreClickListener(new StoreClickHandler(this));

        }
        // Guarded because Android rejects adding a view that already has a parent; attaching
        // before the empty check means an empty list always ends with the section removed.
        if (!ViewUtils.isChildOf(container, views.interestedView)) {
            container.addView(views.interestedView);
        }

        if (CollectionUtils.isEmpty(stores)) {
            this.container.removeView(views.interestedView);
        }
        else {
            RecyclerView rvStores = (RecyclerView) views.interestedView.findViewById(R.id.lv_store_interested);
            StoreAdapter storeAdapter = (StoreAdapter) rvStores.getAdapter();
            storeAdapter.setStores(stores);
        }
    }

    /**
     * Each program view is created on the first call and rebound afterwards, so repeated updates
     * reuse the same views.
     */
    public void showPrograms(Program topProgram, Program leftProgram, Program rightProgram) {
        if (topProgramView == null) {
            topProgramView = new BigProgramView(this.container);
        }
        topProgramView.bind(topProgram);

        if (sideProgramView == null) {
            sideProgramView = new SmallProgramView(this.container);
        }
        sideProgramView.bind(leftProgram, rightProgram);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // true asks for the next page instead of reloading page 1.
                loader.loadStores(fragment, true);
                break;
        }
    }
}
