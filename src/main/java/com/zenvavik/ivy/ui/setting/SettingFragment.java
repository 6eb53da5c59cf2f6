/*
 * Builds the settings screen: a push toggle, a version display with a manual update check,
 * feedback and about links, a share popup, and rows that copy the wechat and email texts. On
 * creation it calls fetchShareInfo, builds the SharePopup, binds the views, picks a push icon from
 * the stored flag and shows a badge if the saved latest version is an update. A manual check runs
 * GetAppVersionRequest; VersionCheckCallback then calls handleVersionResult.
 */
package com.zenvavik.ivy.ui.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.BaseFragment;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.httpapi.request.RequestBuilder;
import com.zenvavik.ivy.httpapi.request.impl.GetAppVersionRequest;
import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;
import com.zenvavik.ivy.ui.UmengStatsUtil;
import com.zenvavik.ivy.ui.appupgrade.AppUpgradeDialog;
import com.zenvavik.ivy.ui.appupgrade.AppUpgradeUtil;
import com.zenvavik.ivy.ui.jpush.JPushHelper;
import com.zenvavik.ivy.util.ToastUtils;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

	private static final String TAG = SettingFragment.class.getSimpleName() ;
	/** 当前版本号 */
	private TextView versionText;
	/** 新版本提示 */
	private ImageView versionIcon;
	/** 微信公众号 */
	private TextView wechatText ;
	/** 邮箱 */
	private TextView emailText ;
	private ImageView messageOpenIcon;
	private ImageView messageOffIcon;
	private SharePopup sharePopup;
	/**
	 * Holds the stored push flag; assigned in refreshMessageState.
	 */
	private CategoryCache cache ;
	private String versionName;
	
	/**
	 * Application context shared with MessageOffListener and MessageOpenListener, which pass it to
	 * applyPushSetting.
	 */
	Context appContext ;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.fragment_setting, container, false);
		// Set before bindViews because refreshMessageState uses it to get the cache.
		appContext = getActivity().getApplicationContext() ;
		CacheProvider.getAppReportManager(appContext).fetchShareInfo();
		// The popup reads the cached share info in its constructor, so it is built after
		// fetchShareInfo is called; what is cached at this moment is what it will share.
		sharePopup = new SharePopup(getActivity());
		bindViews(parentView) ;
		return parentView ;
	}

	private void bindViews(View parentView) {
		messageOpenIcon = (ImageView) parentView.findViewById(R.id.iv_message_open);
		messageOffIcon = (ImageView) parentView.findViewById(R.id.iv_message_off);
		
		parentView.findViewById(R.id.ll_setting_roast).setOnClickListener(this);
		parentView.findViewById(R.id.ll_setting_version_update).setOnClickListener(this);
		parentView.findViewById(R.id.ll_setting_about).setOnClickListener(this);
		parentView.findViewById(R.id.ll_setting_recommend).setOnClickListener(this);
		parentView.findViewById(R.id.ll_setting_wechat).setOnClickListener(this);
		parentView.findViewById(R.id.ll_setting_email).setOnClickListener(this);
		
		versionText = (TextView) parentView.findViewById(R.id.tv_setting_version) ;
		versionIcon = (ImageView) parentView.findViewById(R.id.iv_setting_version) ;
		wechatText = (TextView) parentView .findViewById(R.id.tv_setting_wechat) ;
		emailText = (TextView) parentView .findViewById(R.id.tv_setting_email) ;

		// Order matters: refreshMessageState sets cache first, and only afterwards does
		// initVersionAndListeners attach the listeners whose applyPushSetting writes through it.
		refreshMessageState();
		initVersionAndListeners();
	}

	private void refreshMessageState() {
		cache = CacheProvider.getCategoryCache(appContext) ;
		boolean open = cache.isJpushEnabled() ;
		if (open) {
			showMessageOpen() ;
		} else {
			showMessageOff() ;
		}
	}

	private void initVersionAndListeners() {
		appContext = getActivity().getApplicationContext() ;
		DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(appContext) ;
		versionName = appInfo.versionName ;
		versionText.setText(versionName);
		AppVersionInfo versionInfo = AppUpgradeUtil.loadLatestVersion(appContext) ;
		// Decides the badge from the version saved by an earlier check (see VersionCheckCallback)
		// rather than from a new request.
		if(AppUpgradeUtil.isUpdateAvailable(appContext, versionInfo)){
			versionIcon.setVisibility(View.VISIBLE);
		} else{
			versionIcon.setVisibility(View.GONE);
		}
		// Each icon gets the listener for the opposite state: the visible icon shows the current
		// state, so tapping "open" turns push off and tapping "off" turns it on.
		messageOpenIcon.setOnClickListener(new MessageOffListener(this));
		messageOffIcon.setOnClickListener(new MessageOpenListener(this));
	}

	/**
	 * Passes the new state to JPushHelper, stores it in the cache so refreshMessageState shows it
	 * next time, and tracks the switch; the callers flip the icons before calling this.
	 */
	void applyPushSetting(Context context, boolean stateOpen) {
		JPushHelper.setPushEnabled(context, stateOpen) ;
		cache.setJpushEnabled(stateOpen) ;
		UmengStatsUtil.trackPushSwitch(stateOpen);
	}

	/**
	 * After either show method, exactly one of the two icons is visible.
	 */
	final void showMessageOff() {
		messageOpenIcon.setVisibility(View.GONE);
		messageOffIcon.setVisibility(View.VISIBLE);
	}

	final void showMessageOpen() {
		messageOffIcon.setVisibility(View.GONE);
		messageOpenIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		Context context = getActivity().getApplicationContext() ;
		switch(v.getId()){
		case R.id.ll_setting_roast:
			Intent intent = new Intent(getActivity(), FeedbackActivity.class) ;
			startActivity(intent);
			break ;
		case R.id.ll_setting_version_update:
			checkAppVersion();
			break ;
		case R.id.ll_setting_recommend:
			sharePopup.show(v);
			break ;
		case R.id.ll_setting_about:
			intent = new Intent(getActivity(), AboutActivity.class) ;
			startActivity(intent);
			break ;
		case R.id.ll_setting_wechat:
			copyToClipboard(wechatText.getText().toString(), context) ;
			break ;
		case R.id.ll_setting_email:
			copyToClipboard(emailText.getText().toString(), context) ;
			break ;
		}
	}

	private void checkAppVersion() {
		Context context = getActivity().getApplicationContext() ;
		DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(context) ;
		GetAppVersionRequest getAppVersionRequest = new GetAppVersionRequest(context, 
				new VersionCheckCallback(this, context, appInfo));
		GetAppVersionRequest.GetAppVersionParam param = new GetAppVersionRequest.GetAppVersionParam() ;
		param.setAppId(appInfo.packageName) ;
		param.setAppVersion(appInfo.versionName) ;
		param.setOs("a") ;
		param.setVersionCode(appInfo.versionCode) ;
		getAppVersionRequest.setParam(param) ;
		// Shows a progress message while running; the result arrives in VersionCheckCallback,
		// which stores it before calling handleVersionResult.
		RequestBuilder.create(getAppVersionRequest).withMessage("版本检查中").build().execute();
	}

	
	/** 处理版本返回结果 */
	void handleVersionResult(Context context, DeviceInfo.AppInfo appInfo, AppVersionInfo versionInfo) {
		// Three outcomes: with no update a toast is shown; an optional update sets the badge and
		// offers a confirm dialog; when needUpdateNow is true, AppUpgradeDialog starts at once
		// without asking.
		if (!AppUpgradeUtil.isUpdateAvailable(context, versionInfo)) {
			Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
		} else {
			versionIcon.setVisibility(View.VISIBLE);
			if (!versionInfo.needUpdateNow()) {
				UpdateDialogFragment fragmentDialog = UpdateDialogFragment.newInstance(
						versionInfo.getUpgradeUrl(), 
						"是否更新？", versionInfo.getLastestVersion()) ;
				fragmentDialog.setCallback(new UpgradeDialogListener(this, context, versionInfo, fragmentDialog));
				// The dialog is shown only while the host activity is not finishing; the badge
				// above is set either way.
				if(!getActivity().isFinishing()){
					fragmentDialog.show(getChildFragmentManager(), null);
				}
			} else {
				AppUpgradeDialog upgradeDialog = new AppUpgradeDialog(context);
				upgradeDialog.startUpgrade(versionInfo);
			}
		}
	}

	private static void copyToClipboard(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses ClipboardManager.setText, so the text is copied as plain text; the toast repeats
		// the copied text followed by a success note.
		clipboard.setText(text);
		
		ToastUtils.showToast(context, text + "已成功复制");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is handed on whatever its requestCode; SharePopup.handleActivityResult does
		// nothing when its lookup for that code yields null.
		SharePopup.handleActivityResult(requestCode, resultCode, data) ;
	}
}
