/*
 * Shows the agreement screen: sets the toolbar title, then loads a fixed web page into the
 * layout's ProgressWebView, so the text comes from the network each time the screen opens.
 */
package com.zenvavik.ivy.setting;

import android.os.Bundle;

import com.zenvavik.common.view.ProgressWebView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.base.ToolBarActivity;

public class AgreementActivity extends ToolBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		setCustomTitle(getString(R.string.setting_agreement), -2);
		ProgressWebView progressWebView = (ProgressWebView) findViewById(R.id.web_view);
		progressWebView.loadUrl("http://m.app-site.example/about.html");
	}

}
