/*
 * Forwards a long press to its AboutActivity's environment toggle and returns true, so the press
 * counts as consumed.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.View;

class AboutLongClickListener implements View.OnLongClickListener {

	final AboutActivity aboutActivity ;
	
	AboutLongClickListener(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity ;
	}

	@Override
	public boolean onLongClick(View v) {
		aboutActivity.toggleEnvironment() ;
		return true ;
	}

}
