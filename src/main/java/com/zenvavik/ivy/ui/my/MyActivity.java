/*
 * Hosts the "my" page: onCreate sets the layout and places a new MyFragment in
 * fragment_container_my, replacing whatever the container held.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Bundle;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.util.FragmentUtils;

public class MyActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        initFragment();
    }

    private void initFragment(){
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container_my,
                new MyFragment());
    }
}
