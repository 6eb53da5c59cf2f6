/*
 * Keeps paging state and the latest page of stores for the home screen. It starts repository
 * requests bound to a fragment and passes results to a Handler through callback classes.
 * StoreListCallback writes the loaded stores into the stores list, which getRecommendedStores
 * merges with the cached store history.
 */
package com.zenvavik.ivy.ui.home.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.entity.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Issues the home API requests. Results reach the given handler as messages with HomeFragment's
 * MSG_UPDATE_* codes.
 */
public class HomeDataLoader {

	/**
	 * page starts at 0; loadStores sets it to 1 on a refresh or increments it when loading more.
	 */
	static class PageState {

		int page = 0;
		int pageSize = 20;// 每页获取20条数据
	}

	private PageState pageState = new PageState();

	private Context context;
	private final Handler handler;

	List<Store> stores = new ArrayList<>();

	void postBundle(int what, Bundle bundle) {
		// Message.obtain takes a pooled message aimed at the handler, so the message is handled on
		// that handler's thread.
		Message msg = Message.obtain(handler, what);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	void postMessage(int what, Object object) {
		Message msg = Message.obtain(handler, what, object);
		handler.sendMessage(msg);
	}

	public HomeDataLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 加载推荐商户
	 */
	public List<Store> getRecommendedStores() {
		// Starts with the whole store history, which is not capped, then adds loaded stores not
		// already present (matched by equals) until there are 20; for example, 15 history stores
		// plus 10 loaded stores, 2 of them shared, yield 20.
		int limit = 20;
		List<Store> result = new ArrayList<Store>(limit);
		result.addAll(CacheProvider.getCategoryCache(context).getStoreHistory().getStores());
		if (result.size() < limit) {// 从最近的推荐商户补充
			for (Store store : stores) {
				if (!result.contains(store)) {
					result.add(store);
				}
				if (result.size() >= limit) {
					break;
				}
			}
		}
		return result;
	}

	public List<Store> getStores() {
		return stores;
	}

	/**
	 * 获取顶部节目单列表
	 */
	public void loadTopPrograms(Fragment fragment) {
		CacheProvider.getStoreRepository(context).loadActivities()
				.bindFragment(fragment)
				.setCallback(new TopProgramCallback(this))
				.start();
	}

	/**
	 * 获取周边商户
	 *
	 * @param more true表示更多，false表示重刷
     */
	public void loadStores(Fragment fragment, boolean more) {

		// A refresh resets to page 1, while more advances from the current page, so a first call
		// with more=true also fetches page 1 after starting from 0.
		pageState.page = more ? ++pageState.page : 1;
		final int page = pageState.page;
		final int pageSize = pageState.pageSize;
		// A loading message is shown only on refresh, and the callback keeps the page number so
		// the receiver knows which page finished.
		CacheProvider.getStoreRepository(context).loadRecommendedStores(page, pageSize)
				.setRequestMessage(more ? null : context.getString(R.string.loading))
				.setCallback(new StoreListCallback(this, page))
				.bindFragment(fragment)
				.start();
	}

	public void loadPrograms(Fragment fragment) {
		CacheProvider.getStoreRepository(context).loadBanners()
				.setCallback(new ProgramsCallback(this))
				.bindFragment(fragment)
				.start();
	}

	public void loadSearchHint(Fragment fragment) {
		CacheProvider.getStoreRepository(context).loadGrouponStats()
				.setCallback(new SearchHintCallback(this))
				.bindFragment(fragment)
				.start();
	}
}
