/*
 * Hosts a SettingFragment in its container and forwards each activity result to that fragment,
 * which hands it to SharePopup.handleActivityResult.
 */
package com.zenvavik.ivy.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.util.FragmentUtils;

public class SettingActivity extends ToolBarActivity {
	
	private SettingFragment fragment ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setTitleMode(getString(R.string.title_setting), -2) ;
		addFragment() ;
	}

	private void addFragment() {
		// Kept in a field so onActivityResult can reach it; a new instance is made on each
		// onCreate.
		fragment = new SettingFragment() ;
		FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container_setting,  fragment);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(fragment != null){
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
