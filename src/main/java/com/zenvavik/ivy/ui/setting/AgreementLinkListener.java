/*
 * Click handler that starts AgreementActivity, using the AboutActivity it holds both as the
 * Intent's context and as the launcher.
 */
package com.zenvavik.ivy.ui.setting;

import android.content.Intent;
import android.view.View;

class AgreementLinkListener implements View.OnClickListener {

	final AboutActivity aboutActivity ;
	
	AgreementLinkListener(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity ;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(aboutActivity, AgreementActivity.class) ;
		aboutActivity.startActivity(intent);
	}
}
