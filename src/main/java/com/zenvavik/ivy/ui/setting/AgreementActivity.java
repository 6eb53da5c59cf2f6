/*
 * Displays the user agreement by loading a fixed page address into the layout's ProgressWebView
 * when the activity is created.
 */
package com.zenvavik.ivy.ui.setting;

import android.os.Bundle;

import com.zenvavik.common.view.ProgressWebView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;

public class AgreementActivity extends ToolBarActivity {
	
	private final String agreementUrl = "http://m.app.example/about.html" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		setTitleMode(getString(R.string.title_agreement), -2);
		// Runs after setContentView, so the web view can be found in the inflated layout.
		initWebView();
	}

	private void initWebView() {
		ProgressWebView webView = (ProgressWebView) findViewById(R.id.wv_agreement);
		webView.loadUrl(agreementUrl);
	}
}
