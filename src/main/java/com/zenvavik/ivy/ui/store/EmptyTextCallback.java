/*
 * Restyles the fragment's empty-state text as a bordered, centred feedback prompt once the coupon
 * lookup started by searchStores succeeds.
 */
package com.zenvavik.ivy.ui.store;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.util.DisplayUtils;

class EmptyTextCallback extends ResultCallback<Void> {
    final StoreListFragment fragment;

    EmptyTextCallback(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void aVoid) {
        TextView textView = fragment.emptyText;
        textView.setBackgroundResource(R.drawable.shape_coners_border_coupons_pressed);
        textView.setTextColor(fragment.getResources().getColor(R.color.setting_text));
        // The size from DisplayUtils.toPixels is applied as raw pixels through COMPLEX_UNIT_PX, so
        // it is not scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPixels(fragment.context, 20f));
        textView.setGravity(Gravity.CENTER);
        textView.setText(fragment.getString(R.string.youmai_feedback));
    }
}
