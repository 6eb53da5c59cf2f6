/*
 * Receives the outcome of a share from the Umeng SDK, shows a success or failure toast with the
 * platform name on the popup's application context, then closes the popup.
 */
package com.zenvavik.ivy.ui.setting;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {
	
	final SharePopup sharePopup ;

	ShareListener(SharePopup sharePopup) {
		this.sharePopup = sharePopup ;
	}

	/**
	 * Left empty, so nothing is shown while a share is in progress.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity) {
		String platformName = platform.toString();
		String message = null ;
		// Status 200 counts as success. For any code the message is shown and the popup dismissed.
		if (statusCode == 200) {
			message = platformName + "平台分享成功" ;
		} else {
			message = platformName + "平台分享失败" ;
		}
		Toast.makeText(sharePopup.context, message, Toast.LENGTH_SHORT).show();
		sharePopup.dismissPopup() ;
	}
}
