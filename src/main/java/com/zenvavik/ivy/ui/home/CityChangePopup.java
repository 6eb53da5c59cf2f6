/*
 * Builds a full-screen popup that asks whether to switch to a given city, and routes its cancel,
 * confirm and background touches to one CityChangeListener. showWithCityName must run before
 * showAtCenter, because only it inflates and sets the content view. The popup never dismisses
 * itself; the listener has to do that, as CityChangeDialogListener does through
 * HomeFragment.onDialogDismissed.
 */
package com.zenvavik.ivy.ui.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvavik.ivy.R;

public class CityChangePopup extends PopupWindow {
    private Context context;
    /**
     * Package-private so the three click and touch listeners can read it when an event arrives;
     * events that arrive while it is null are dropped.
     */
    CityChangeListener listener;
    private String cityName;

    public CityChangePopup(Context context) {
        this.context = context;
    }

    public void showWithCityName(String cityName) {
        this.cityName = cityName;
        initContent();
    }

    private void initContent() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_popup_change_city, null);
        TextView tvCityName = (TextView) rootView.findViewById(R.id.tv_hint_city);
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_change_city_cancel);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.tv_change_city_confirm);
        this.setContentView(rootView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        // The root fills the window, so touches that the two buttons do not take reach this
        // listener and are reported as touches outside.
        rootView.setOnTouchListener(new PopupTouchListener(this));
        tvCancel.setOnClickListener(new CancelClickListener(this));
        tvConfirm.setOnClickListener(new ConfirmClickListener(this));

        tvCityName.setText("是否切换至当前城市：" + cityName);
    }

    public void showAtCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public interface CityChangeListener {

        void onConfirm();

        void onCancel();

        void onTouchOutside();
    }

    public void setChangeCityListener(CityChangeListener listener) {
        this.listener = listener;
    }
}
