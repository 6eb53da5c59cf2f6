/*
 * Hosts the settings screen: sets the toolbar title, puts a new SettingFragment into the container
 * through a_2.a, and keeps a reference to it so that activity results can be forwarded.
 */
package com.zenvavik.ivy.setting;

import android.content.Intent;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.a_2;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.base.ToolBarActivity;

public class SettingActivity extends ToolBarActivity {

    private SettingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_title);
        setCustomTitle(getString(R.string.setting), -2);
        fragment = new SettingFragment();
        a_2.a(getSupportFragmentManager(), R.id.fl_setting_container, fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the fragment only through this explicit forward. The null check guards the
        // field before it is assigned.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
