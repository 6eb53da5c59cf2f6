/*
 * Turns a tap on a district cell into a MSG_REQUEST_CHOOSE_CITY_DISTRICT message carrying that
 * CityDistrict, then closes the picker.
 */
package com.zenvavik.ivy.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zenvavik.ivy.entity.CityDistrict;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final CityPopup popup;
    final CityDistrictAdapter adapter;

    DistrictItemClickListener(CityPopup popup, CityDistrictAdapter adapter) {
        this.popup = popup;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityDistrict district = adapter.getDistrict(position);
        // Message.obtain sets the handler as the target, together with what and obj; HomeHandler
        // ignores the message when obj is null.
        Message m = Message.obtain(popup.handler,
                HomeFragment.MSG_REQUEST_CHOOSE_CITY_DISTRICT,
                district);
        popup.handler.sendMessage(m);
        popup.dismiss();
    }
}
