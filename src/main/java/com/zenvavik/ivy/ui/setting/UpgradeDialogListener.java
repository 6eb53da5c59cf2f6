/*
 * Answers the optional-update dialog: confirming starts an AppUpgradeDialog with the stored
 * version info, and cancelling closes the dialog with dismissAllowingStateLoss, which does not
 * fail if the host's state is already saved.
 */
package com.zenvavik.ivy.ui.setting;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.result.AppVersionInfo;
import com.zenvavik.ivy.ui.appupgrade.AppUpgradeDialog;

class UpgradeDialogListener implements UpdateDialogFragment.UpdateCallback {

	final SettingFragment fragment ;
	final Context context ;
	final AppVersionInfo versionInfo ;
	final UpdateDialogFragment dialog ;

	UpgradeDialogListener(SettingFragment fragment, Context context, AppVersionInfo versionInfo, UpdateDialogFragment dialog) {
		this.fragment = fragment ;
		this.context = context ;
		this.versionInfo = versionInfo ;
		this.dialog = dialog ;
	}
	
	@Override
	public void onConfirm() {
		new AppUpgradeDialog(context).startUpgrade(versionInfo);
	}

	@Override
	public void onCancel() {
		dialog.dismissAllowingStateLoss();
	}
}
