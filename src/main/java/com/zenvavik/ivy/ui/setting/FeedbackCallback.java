/*
 * Reacts to a successful feedback post by showing the activity's "again" panel and hiding the
 * form, through FeedbackActivity's package-visible layout fields.
 */
package com.zenvavik.ivy.ui.setting;

import android.view.View;

import com.zenvavik.ivy.httpapi.error.HttpBaseException;
import com.zenvavik.ivy.httpapi.request.RequestCallback;

class FeedbackCallback extends RequestCallback<Void> {

	final FeedbackActivity activity ;
	
	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onSuccess(Void data) {
		activity.againLayout.setVisibility(View.VISIBLE);
		activity.formLayout.setVisibility(View.GONE) ;
	}

	@Override
	public void onError(HttpBaseException e) {
	}

}
