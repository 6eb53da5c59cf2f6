/*
 * Attached to the "off" icon, so a tap switches push on: the fragment's icons flip first, then
 * applyPushSetting runs with true.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.View;

class MessageOpenListener implements View.OnClickListener {
	
	final SettingFragment settingFragment ;

	MessageOpenListener(SettingFragment settingFragment) {
		this.settingFragment = settingFragment ;
	}

	@Override
	public void onClick(View v) {
		settingFragment.showMessageOpen();
		settingFragment.applyPushSetting(settingFragment.appContext, true);
	}
}
