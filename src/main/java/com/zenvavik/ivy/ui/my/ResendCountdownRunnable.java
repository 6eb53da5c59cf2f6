/*
 * Counts down the resend delay on the auth-code link, rewriting its text once a second and
 * restoring the link when the count runs out.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Handler;

import com.zenvavik.ivy.R;

class ResendCountdownRunnable implements Runnable {
	final AuthCodeRequestCallback callback;
	final String text;
	final Handler handler;
	int secondsRemaining;
	
	ResendCountdownRunnable(
			AuthCodeRequestCallback callback, String text, Handler handler) {
		this.callback = callback;
		this.text = text;
		this.handler = handler;
		this.secondsRemaining = 60;
	}
	
	@Override
	public void run() {
		callback.fragment.sendAuthCodeView.setText(text + "(" + secondsRemaining + ")");
		secondsRemaining--;
		
		// Tick once per second, then re-enable the send button
		if (secondsRemaining >=0) {
			handler.postDelayed(this, 1000);
		} else {
			callback.fragment.sendAuthCodeView.setEnabled(true);
			callback.fragment.sendAuthCodeView.setText(R.string.login_getcode);
		}
	}
}
