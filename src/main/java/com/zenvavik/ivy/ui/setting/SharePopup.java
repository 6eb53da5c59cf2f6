/*
 * Full-screen share menu backed by the Umeng social SDK. The constructor inflates the menu once
 * and wires its four platform entries and cancel button. It then sets up the SDK service, the
 * Sina, QQ and WeChat handlers, and the share content from cached share info, with built-in text
 * as fallback. show() opens a fresh window over the same view; picking a platform closes it and
 * starts the share with a ShareListener, which toasts the result and dismisses again. SSO results
 * come in through the static handleActivityResult.
 */
package com.zenvavik.ivy.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ap;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.httpapi.request.result.ShareInfo;

public class SharePopup implements View.OnClickListener {

	private FullscreenPopupWindow popupWindow;
	private UMSocialService umengService;

	private View contentView;
	/**
	 * Application context, used for inflation, resources and toasts; the activity is kept
	 * separately because the share call and the QQ and WeChat handlers are given it.
	 */
	Context context;
	private Activity activity;

	public SharePopup(Activity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		// Views are inflated before the SDK setup; configShareContent runs only here, so share
		// info cached later does not reach this instance.
		initPopupViews();
		initUmengSdks();
	}

	private void initUmengSdks() {
		umengService = UMServiceFactory.getUMSocialService("com.umeng.share");
		umengService.a().a();
		initShareSdk();
		configShareContent();
	}

	private void initPopupViews() {
		contentView = View.inflate(context, R.layout.view_popup_share, null);
		TextView weixinTv = (TextView) contentView.findViewById(R.id.tv_share_weixin);
		TextView weixinFriendsTv = (TextView) contentView.findViewById(R.id.tv_share_weixin_friends);
		TextView weiboTv = (TextView) contentView.findViewById(R.id.tv_share_weibo);
		TextView qqTv = (TextView) contentView.findViewById(R.id.tv_share_qq);
		Button cancelBtn = (Button) contentView.findViewById(R.id.btn_share_cancel);
		
		weixinTv.setOnClickListener(this);
		weixinFriendsTv.setOnClickListener(this);
		weiboTv.setOnClickListener(this);
		qqTv.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	
	/** 显示在父view中的正中间 */
	public void show(View parentView){
		// Each show creates a new window, which dismissPopup later drops, while contentView is
		// reused.
		popupWindow = new FullscreenPopupWindow(contentView);
		popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_weixin:
			shareTo(SHARE_MEDIA.WEIXIN) ;
			break ;
		case R.id.tv_share_weixin_friends:
			shareTo(SHARE_MEDIA.WEIXIN_CIRCLE) ;
			break;
		case R.id.tv_share_weibo:
			shareTo(SHARE_MEDIA.SINA) ;
			break ;
		case R.id.tv_share_qq:
			shareTo(SHARE_MEDIA.QZONE) ;
			break ;
		case R.id.btn_share_cancel:
			dismissPopup() ;
			break ;
		}
	}

	/**
	 * The null check plus the reset make a second call do nothing: shareTo dismisses first, and
	 * ShareListener dismisses again when the share ends.
	 */
	final void dismissPopup() {
		if(popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null ;
		}
	}

	private void shareTo(final SHARE_MEDIA platform) {
		dismissPopup() ;
		umengService.a(activity, platform, new ShareListener(this));
	}

	private void initShareSdk() {
		initSinaSdk() ;
		initQqSdk() ;
		initWeixinSdk();
	}

	private void configShareContent() {
		CategoryCache cache = CacheProvider.getCategoryCache(context) ;
		ShareInfo shareInfo = cache.getShareCache().getShareInfo() ;
		
		String defaultContent = "给爱吃爱玩的同学推荐下“惠点”这个APP，发现身边优惠折扣，跨平台即买即用，每周更有好料巨献，精彩不停，尽在惠点。" ;
		String defaultTitle = "惠点" ;
		String shareUrl, shareContent, shareTitle, picUrl ;
		if(shareInfo != null){
			// Content and title each fall back to the built-in text when the cached value is null
			// or empty, while URL and picture are used as cached; for example, an info with a
			// blank title but set content shares that content under the default title.
			shareContent = !TextUtils.isEmpty(shareInfo.getContent()) ? shareInfo.getContent() : defaultContent ;
			shareTitle = !TextUtils.isEmpty(shareInfo.getTitle()) ? shareInfo.getTitle() : defaultTitle ;
			shareUrl = shareInfo.getShareUrl()  ;
			picUrl = shareInfo.getPicUrl() ;
		} else{
			// With no cached info every value is a built-in default, and the null picUrl selects
			// the app icon below.
			shareTitle = defaultTitle ;
			shareUrl = "http://cms.app.example/cms/appdl.htm" ;
			shareContent = defaultContent ;
			picUrl = null ;
		}
		
		UMImage image  ;
		// A null or empty picture URL selects the bundled circular app icon; otherwise the image
		// is built from the URL.
		if(TextUtils.isEmpty(picUrl)){
			image = new UMImage(context, R.drawable.ic_app_circle);
		} else{
			image = new UMImage(context, picUrl);
		}
		
		// 微信分享配置
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// All four platform content objects get the same text, title, URL and image, and each is
		// registered with setShareMedia.
		weixinContent.c(shareContent);
		weixinContent.a(shareTitle);
		weixinContent.b(shareUrl);
		weixinContent.a(image);
		umengService.setShareMedia(weixinContent);

		// 朋友圈分享
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.c(shareContent);
		circleMedia.a(shareTitle);
		circleMedia.b(shareUrl);
		circleMedia.a(image);
		umengService.setShareMedia(circleMedia);

		// QQ空间分享
		QZoneShareContent qzoneShareContent = new QZoneShareContent();
		qzoneShareContent.c(shareContent);
		qzoneShareContent.a(shareTitle);
		qzoneShareContent.b(shareUrl);
		qzoneShareContent.a(image);
		umengService.setShareMedia(qzoneShareContent);

		// 新浪微博分享
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.c(shareContent);
		sinaContent.a(shareTitle);
		sinaContent.b(shareUrl);
		sinaContent.a(image);
		umengService.setShareMedia(sinaContent);
	}

	private void initQqSdk() {
		// QQ and WeChat credentials come from string resources rather than from the code.
		String appId = context.getString(R.string.app_key_qq);
		String appKey = context.getString(R.string.app_secret_qq);
		com.umeng.socialize.sso.a qqSsoHandler = new com.umeng.socialize.sso.a(activity, appId, appKey);
		qqSsoHandler.f();
	}

	private void initSinaSdk() {
		// 设置新浪SSO handler
		com.umeng.socialize.sso.SinaSsoHandler sinaHandler = new com.umeng.socialize.sso.SinaSsoHandler();
		umengService.a().a("http://sns.whalecloud.com/sina2/callback");
		umengService.a().a(sinaHandler);
	}

	private void initWeixinSdk() {
		String appId = context.getString(R.string.app_key_weixin);
		String appSecret = context.getString(R.string.app_secret_weixin);

		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(activity, appId, appSecret);
		wxHandler.f();
		// 支持微信朋友圈
		com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(activity, appId, appSecret);
		wxCircleHandler.b(true);
		wxCircleHandler.f();
	}

	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Static, so SettingFragment can forward results without a popup reference; when the
		// lookup for requestCode returns null, the result is ignored.
		com.umeng.socialize.sso.j ssoHandler = ap.b().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}
}
