/*
 * Attached to the "open" icon, so a tap switches push off: the fragment's icons flip first, then
 * applyPushSetting runs with false.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.View;

class MessageOffListener implements View.OnClickListener {

	final SettingFragment settingFragment ;
	
	MessageOffListener(SettingFragment settingFragment) {
		this.settingFragment = settingFragment ;
	}

	@Override
	public void onClick(View v) {
		settingFragment.showMessageOff();
		settingFragment.applyPushSetting(settingFragment.appContext, false);
	}
}
