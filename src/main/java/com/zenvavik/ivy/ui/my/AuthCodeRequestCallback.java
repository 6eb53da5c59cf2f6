/*
 * Starts the resend countdown when an auth-code request begins: it disables the fragment's send
 * link and posts a ResendCountdownRunnable, which later enables it again.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.os.Handler;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.httpapi.request.RequestCallback;

class AuthCodeRequestCallback extends RequestCallback<Void> {
	final LoginByAuthCodeFragment fragment;
	AuthCodeRequestCallback(LoginByAuthCodeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onStart() {
		// This Handler binds to the Looper of the thread that calls onStart, and each countdown
		// tick runs there.
		Handler handler = new Handler();
		Context context = fragment.getActivity().getApplicationContext();
		String text = context.getString(R.string.resend);
		fragment.sendAuthCodeView.setEnabled(false);
		handler.post(new ResendCountdownRunnable(this, text, handler));
	}
}
