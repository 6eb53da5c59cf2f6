/*
 * Account page: shows the nickname or a login button from AccountCache, and routes taps to login,
 * coupons, collections, password, message, settings and sharing screens. Gated entries open login
 * when no login result is cached. Screens opened for a result use request codes 1 to 4, and
 * onActivityResult updates the labels for each code. Sharing goes through a UMSocialService whose
 * SDK handlers and content are set up once when the view is created. The popup's share buttons use
 * this fragment as listener, so onClick handles them too.
 */
package com.zenvavik.ivy.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zenvavik.ivy.BaseFragment;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.AccountCache;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.httpapi.request.result.ShareInfo;
import com.zenvavik.ivy.ui.setting.SettingActivity;
import com.zenvavik.ivy.util.ToastUtils;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = MyFragment.class.getSimpleName();
    
    /**
     * Application context taken in createContentView; package-visible so ShareResultListener can
     * show toasts with it.
     */
    Context                      context;
    private LinearLayout         messageLayout;
    
    private LinearLayout         updatePasswordLayout;
    private Button               loginButton;
    private TextView             nicknameView;
    private LinearLayout         couponsLayout;
    private LinearLayout         collectionsLayout;
    private LinearLayout         recommendLayout;
    private LinearLayout         settingLayout;
    private TextView             collectedCountView;
    /**
     * Replaced with a fresh instance when settings returns (request code 4).
     */
    private AccountCache accountCache;
    /**
     * Created again on every showSharePopup call; only the latest popup is kept.
     */
    private DismissablePopupWindow       sharePopup;
    private UMSocialService      socialService;
    private TextView             setPasswordView;
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my, container, false);
        
        // context and accountCache are assigned before refreshLoginState reads them, and
        // socialService before the share setup calls use it.
        context = getActivity().getApplicationContext();
        accountCache = new AccountCache(context);
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        
        // Views must be bound before refreshLoginState writes to them.
        bindViews(rootView);
        refreshLoginState();
        initShareSdks();
        prepareShareContent();
        
        return rootView;
    }
    
    private void bindViews(View rootView) {
        nicknameView = (TextView) rootView.findViewById(R.id.tv_my_nikename);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.ll_message);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        
        couponsLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupons);
        collectionsLayout = (LinearLayout) rootView.findViewById(R.id.ll_collections);
        updatePasswordLayout = (LinearLayout) rootView.findViewById(R.id.ll_update_password);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommend);
        settingLayout = (LinearLayout) rootView.findViewById(R.id.ll_setting);
        
        collectedCountView = (TextView) rootView.findViewById(R.id.tv_store_count_collected);
        setPasswordView = (TextView) rootView.findViewById(R.id.tv_set_password);
        
        setClickListeners();
    }
    
    private void setClickListeners() {
        messageLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        couponsLayout.setOnClickListener(this);
        collectionsLayout.setOnClickListener(this);
        updatePasswordLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }
    
    /**
     * When a login result is cached, shows its nickname and hides the login button. The password
     * label reads update when the stored login type is 1 and set for any other value. Without a
     * login result only the login button is shown; the labels keep their layout text.
     */
    private void refreshLoginState() {
		if(accountCache.getLoginResult() != null) {
            String nickname = accountCache.getLoginResult().getUserInfo().getNickName();
            nicknameView.setText(nickname);
            setPasswordView.setText(getString(accountCache.getLoginType() == 1
                    ? R.string.my_update_password : R.string.my_set_password));
            loginButton.setVisibility(View.INVISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Collections, recommend and settings open without a login check; coupons, the password
        // entry and messages first send a logged-out user to login.
        case R.id.btn_login:
            openLogin();
            break;
        case R.id.ll_coupons:
            if (accountCache.getLoginResult() == null) {
                openLogin();
                return;
            }
            openCoupons();
            break;
        case R.id.ll_collections:
            openCollections();
            break;
            
        case R.id.ll_update_password:
            if (accountCache.getLoginResult() == null) {
                openLogin();
                return;
            }
            // The target screen depends on the label text, which refreshLoginState and
            // onActivityResult set. If the label matches neither string, the tap does nothing.
            if (setPasswordView.getText().equals(getString(R.string.my_set_password))) {
                openSetPassword();
            } else if (setPasswordView.getText().equals(getString(R.string.my_update_password))) {
                openUpdatePassword();
            }
            break;
        case R.id.ll_recommend:
            showSharePopup();
            break;
        case R.id.ll_setting:
            openSettings();
            break;
        case R.id.ll_message:
			com.umeng.socialize.utils.i.d("TAG", "mAccountInfoCache.getLoginInfo()"
					+ accountCache.getLoginResult());
			if (accountCache.getLoginResult() == null) {
				openLogin();
				return;
			}
			openMessages();
			break;
        // These ids belong to the share popup's views, which showSharePopup wires to this
        // listener.
        case R.id.tv_share_weixin:
            share(SHARE_MEDIA.WEIXIN);
            break;
        case R.id.tv_share_weixin_friends:
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
            break;
        case R.id.tv_share_weibo:
            share(SHARE_MEDIA.SINA);
            break;
        case R.id.tv_share_qq:
            share(SHARE_MEDIA.QZONE);
            break;
        case R.id.btn_share_cancel:
            // The cancel button exists only inside the popup, so showSharePopup has already
            // assigned sharePopup by the time this runs.
            sharePopup.dismiss();
            break;
        }
    }
    
    private void openSetPassword() {
        Intent intent = new Intent(context, SetLoginPasswordActivity.class);
        // Request code 2; onActivityResult records login type 1 when it returns.
        startActivityForResult(intent, 2);
    }

	private void openMessages() {
		Intent intent = new Intent(context, MessageActivity.class);
		startActivity(intent);
	}

    private void openSettings() {
        Intent intent = new Intent(context, SettingActivity.class);
        // Request code 4; onActivityResult resets the account display when it returns.
        startActivityForResult(intent, 4);
    }

    private void openUpdatePassword() {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        // Request code 3; only a toast follows on return.
        startActivityForResult(intent, 3);
    }

    private void openCollections() {
        Intent intent = new Intent(context, CollectionsActivity.class);
        startActivity(intent);
    }
    
    private void openCoupons() {
        Intent intent = new Intent(context, CouponsActivity.class);
        startActivity(intent);
    }

    private void openLogin() {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // Request code 1; the result carries the login type extra that picks the password label.
        startActivityForResult(intent, 1);
    }

    /**
     * Builds the share popup from view_popup_share each time, routes its four platform buttons and
     * cancel button back to onClick, and shows it at the bottom centre of the window that holds
     * recommendLayout.
     */
    private void showSharePopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popupView = inflater.inflate(R.layout.view_popup_share, null);
        TextView weixinView = (TextView) popupView.findViewById(R.id.tv_share_weixin);
        TextView weixinFriendsView = (TextView) popupView.findViewById(R.id.tv_share_weixin_friends);
        TextView weiboView = (TextView) popupView.findViewById(R.id.tv_share_weibo);
        TextView qqView = (TextView) popupView.findViewById(R.id.tv_share_qq);
        Button cancelView = (Button) popupView.findViewById(R.id.btn_share_cancel);
        weixinView.setOnClickListener(this);
        weixinFriendsView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        
        sharePopup = new DismissablePopupWindow(popupView);
        sharePopup.showAtLocation(recommendLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    private void share(SHARE_MEDIA platform) {
    	 // Hands the platform to the social service with a ShareResultListener that toasts the
    	 // outcome.
    	 socialService.a(getActivity(), platform, new ShareResultListener(this));
    }
    
    private void initShareSdks() {
        configureSinaSdk();
        configureQqSdk();
        configureWeixinSdk();
    }

    /**
     * Starts OAuth for Sina and QZone if needed, then gives the same content, title, link and
     * image to the Weixin, Weixin circle, QZone and Sina share objects. Each object receives them
     * through the same calls in the same order.
     */
    private void prepareShareContent() {
        Context appContext = getActivity().getApplicationContext();
        authorizeSsoPlatforms(appContext);
        
        ShareInfo share = CategoryCache.getInstance(appContext).getShareCache().getShareInfo();
        
        // Information to be shared
        String content = share != null ? share.getContent() : "示例商城";
        String title = share != null ? share.getTitle() : "示例商城";
        String url = share != null ? share.getShareUrl() : "http://www.shop.example/";
        // With no share info the image is built from an empty URL, while content, title and link
        // fall back to the values above.
        String imageUrl = share != null ? share.getPicUrl() : "";
        UMImage image = new UMImage(appContext, imageUrl);
        
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.c(content);
        weixinContent.a(title);
        weixinContent.b(url);
        weixinContent.a(image);
        socialService.setShareMedia(weixinContent);
        
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.c(content);
        circleContent.a(title);
        circleContent.b(url);
        circleContent.a(image);
        socialService.setShareMedia(circleContent);
        
        QZoneShareContent qzoneContent = new QZoneShareContent();
        qzoneContent.c(content);
        qzoneContent.a(title);
        qzoneContent.b(url);
        qzoneContent.a(image);
        socialService.setShareMedia(qzoneContent);
        
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.c(content);
        sinaContent.a(title);
        sinaContent.b(url);
        sinaContent.a(image);
        socialService.setShareMedia(sinaContent);
    }
    
    /**
     * For each of Sina and QZone, OAuth starts only when com.umeng.socialize.utils.j.a returns
     * false for that platform. Each platform gets its own listener, and both are bound to the
     * application context.
     */
    private void authorizeSsoPlatforms(Context appContext) {
        if (!com.umeng.socialize.utils.j.a(appContext, SHARE_MEDIA.SINA)) {
            socialService.doOauthVerify(appContext, SHARE_MEDIA.SINA,
                    new SinaAuthListener(this, appContext));
        }
        if (!com.umeng.socialize.utils.j.a(appContext, SHARE_MEDIA.QZONE)) {
            socialService.doOauthVerify(appContext, SHARE_MEDIA.QZONE,
                    new QzoneAuthListener(this, appContext));
        }
    }
    
    private void configureQqSdk() {
        // The QQ key and secret come from string resources and are passed to the handler together
        // with the hosting activity.
        String appId = getString(R.string.app_key_qq);
        String secret = getString(R.string.app_secret_qq);
        com.umeng.socialize.sso.a qqSsoHandler = new com.umeng.socialize.sso.a(getActivity(), appId,
                secret);
        qqSsoHandler.f();
    }
    
    private void configureSinaSdk() {
        SinaSsoHandler sinaHandler = new SinaSsoHandler();
        // The callback URL is set on the object returned by socialService.a() before the Sina
        // handler is added there.
        socialService.a().a("http://sns.whalecloud.com/sina2/callback");
        socialService.a().a(sinaHandler);
    }
    
    private void configureWeixinSdk() {
        String appId = getString(R.string.app_key_weixin);
        String secret = getString(R.string.app_secret_weixin);
        
        // Two handlers share one key and secret; the second differs only by b(true) before its f()
        // call.
        UMWXHandler weixinHandler = new UMWXHandler(
                getActivity(), appId, secret);
        weixinHandler.f();
        
        UMWXHandler friendsHandler = new UMWXHandler(
                getActivity(), appId, secret);
        friendsHandler.b(true);
        friendsHandler.f();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled results change nothing, so each branch below runs only for other result codes.
        if (Activity.RESULT_CANCELED == resultCode) {
            return;
        }
        
        if (requestCode == 1) {
            // A missing extra reads as 0 and selects the set-password label; values other than 0
            // and 1 leave the label unchanged.
            int loginType = data.getIntExtra("loginType", 0);
            
            // 1 is the login type reported when logging in with a password
            if (loginType == 0) {
                setPasswordView.setText(getString(R.string.my_set_password));
            } else if(loginType == 1) {
                setPasswordView.setText(getString(R.string.my_update_password));
            }
            
            // Reads the nickname from the cache, so the login screen must have stored a login
            // result before returning.
            String nickname = accountCache.getLoginResult().getUserInfo().getNickName();
            nicknameView.setText(nickname);
            loginButton.setVisibility(View.INVISIBLE);
        } else if (requestCode == 2) {
            // Storing type 1 makes a later refreshLoginState show the update label as well.
            accountCache.setLoginType(1);
            setPasswordView.setText(getString(R.string.my_update_password));
            ToastUtils.showToast(getActivity(), "密码设置成功！");
        } else if (requestCode == 3) {
            ToastUtils.showToast(getActivity(), "密码修改成功！");
        } else if (requestCode == 4) {
            // A new cache instance is read from scratch. The nickname goes back to the
            // my_medium_title text and the login button shows again, while the password label
            // keeps its text.
            accountCache = new AccountCache(context);
            nicknameView.setText(getString(R.string.my_medium_title));
            loginButton.setVisibility(View.VISIBLE);
        }
    }
    
}
