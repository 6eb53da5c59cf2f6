/*
 * Shows the about screen under a toolbar titled with the about string, and passes taps on the
 * agreement link to an AboutClickListener built with this activity.
 */
package com.zenvavik.ivy.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.base.ToolBarActivity;

public class AboutActivity extends ToolBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setCustomTitle(getString(R.string.setting_about), -2);
		((TextView) this.findViewById(R.id.tv_go_agreement)).setOnClickListener(new AboutClickListener(this));
	}
}
