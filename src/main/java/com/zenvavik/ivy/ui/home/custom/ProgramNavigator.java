/*
 * Decides where a tapped home-screen program slot leads. The big, custom and small slot views all
 * call it from their click handlers.
 */
package com.zenvavik.ivy.ui.home.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.UmengStatsUtil;
import com.zenvavik.ivy.ui.H5UrlHelper;
import com.zenvavik.ivy.ui.WebviewActivity;
import com.zenvavik.ivy.ui.store.StoreProductActvity;

/**
 * 首页大，中程控位跳转类
 */
class ProgramNavigator
{
	/**
	 * A program with a Store opens the store product screen, and the store is passed as an extra.
	 * Otherwise a non-empty href opens the web view. A null program, or one with neither a store
	 * nor an href, does nothing. Each branch that navigates first records a click statistic with
	 * the chosen city's name and the program name.
	 */
	public static void openProgram(Context context, Program program)
	{
		if (program != null)
		{
			// 判断Store优先
			Store store = program.getStore();
			if (store != null)
			{
				UmengStatsUtil.trackActivityClickInHome(CacheProvider.getCategoryCache(context).getChoosedCity().getCityName(),
						program.getProgramName());
				// 是store
				// 启动store页面
				Intent intent = new Intent(context, StoreProductActvity.class);
				// NEW_TASK lets startActivity succeed even when the given context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ivy.store.store", store);
				context.startActivity(intent);
			}else if(!TextUtils.isEmpty(program.getHref())){
				// The web view receives the href after H5UrlHelper.buildH5Url, not the raw value.
				String url = H5UrlHelper.buildH5Url(context,program.getHref());
				UmengStatsUtil.trackActivityClickInHome(CacheProvider.getCategoryCache(context).getChoosedCity().getCityName(),
						program.getProgramName());
				// 是url 启动webview
				Intent intent = new Intent(context,WebviewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ivy.webview.url", url);
				context.startActivity(intent);
			}
			
		}
	}
}
