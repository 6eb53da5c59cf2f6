/*
 * On tap, posts MSG_REQUEST_CHANGE_CITY to the popup's handler and then dismisses the district
 * picker; HomeHandler answers by opening CityActivity.
 */
package com.zenvavik.ivy.ui.home;

import android.view.View;

class ChangeCityClickListener implements View.OnClickListener {
    final CityPopup popup;

    ChangeCityClickListener(CityPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.handler.sendEmptyMessage(HomeFragment.MSG_REQUEST_CHANGE_CITY);
        popup.dismiss();
    }
}
