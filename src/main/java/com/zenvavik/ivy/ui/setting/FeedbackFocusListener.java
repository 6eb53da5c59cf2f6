/*
 * Hides the feedback title block while the text field has focus and shows it again once focus
 * leaves, through the activity's titleLayout field.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.View;

class FeedbackFocusListener implements View.OnFocusChangeListener {

	final FeedbackActivity activity ;
	
	FeedbackFocusListener(FeedbackActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.titleLayout.setVisibility(View.GONE);
		} else{
			activity.titleLayout.setVisibility(View.VISIBLE) ;
		}
	}
}
