/*
 * Click listener for the guide's start button that forwards each click to the adapter's goToHome.
 */
package com.zenvavik.ivy.ui.launch;

import android.view.View;

/**
 * 引导页.
 */
class StartButtonListener implements View.OnClickListener {

    final GuidePagerAdapter adapter;

    StartButtonListener(GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.goToHome();
    }
}
