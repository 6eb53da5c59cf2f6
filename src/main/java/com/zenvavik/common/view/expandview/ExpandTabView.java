/*
 * Builds a horizontal row of toggle buttons, one per supplied content view, and shows the selected
 * tab's content in one shared drop-down popup under the row. initTabs keeps layouts, toggleButtons
 * and titles index-aligned, wrapping each view in a RelativeLayout 70% of the screen tall.
 * togglePopup creates the popup on first use, and showPopup swaps its content to the layout at the
 * selected index. selectedButton and selectedIndex must be set before togglePopup runs, since it
 * reads both. Switching tabs while the popup is showing dismisses it first and reshows it from
 * onDismiss.
 */
package com.zenvavik.common.view.expandview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.zenvavik.ivy.R;

import java.util.ArrayList;

/**
 * 自定义展开的Tab View
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

	ToggleButton selectedButton;
	private ArrayList<ToggleButton> toggleButtons;
	private Context context;
	PopupWindow popupWindow;

	/**
	 * Display size from initDisplay; the popup is created at full width and height.
	 */
	int screenWidth;
	int screenHeight;
	ArrayList<RelativeLayout> layouts;
	private ArrayList<String> titles;
	/**
	 * Position in layouts whose content the popup shows; also read by onDismiss and hidePopup's
	 * refresh.
	 */
	int selectedIndex;

	public ExpandTabView(Context context) {
		super(context);
		this.titles = new ArrayList<String>();
		this.layouts = new ArrayList<RelativeLayout>();
		this.toggleButtons = new ArrayList<ToggleButton>();
		
		// initDisplay casts the context to Activity, so a non-Activity context throws
		// ClassCastException here.
		initDisplay(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.titles = new ArrayList<String>();
		this.layouts = new ArrayList<RelativeLayout>();
		this.toggleButtons = new ArrayList<ToggleButton>();
		
		initDisplay(context);
	}

	/**
	 * 根据当前按钮的选中状态显示或关闭弹出窗
	 */
	static void togglePopup(ExpandTabView tabView) {
		// One PopupWindow is created lazily and reused; its first content is the currently
		// selected layout.
		if (tabView.popupWindow == null) {
			tabView.popupWindow = new PopupWindow(tabView.layouts.get(tabView.selectedIndex),
					tabView.screenWidth, tabView.screenHeight);
			tabView.popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			tabView.popupWindow.setFocusable(false);
			tabView.popupWindow.setOutsideTouchable(true);
		}
		// Checked and hidden shows the popup; checked and showing closes it and reopens it in
		// onDismiss; unchecked and showing just closes it; unchecked and hidden does nothing.
		if (tabView.selectedButton.isChecked()) {
			if (!tabView.popupWindow.isShowing()) {
				tabView.showPopup(tabView.selectedIndex);
			} else {
				// 先关闭，关闭后在onDismiss中重新显示
				tabView.popupWindow.setOnDismissListener(tabView);
				// The dismiss listener is attached only on this path, so other dismissals never
				// reopen the popup.
				tabView.popupWindow.dismiss();
				tabView.refreshSelection();
			}
		} else if (tabView.popupWindow.isShowing()) {
			tabView.popupWindow.dismiss();
			tabView.refreshSelection();
		}
	}

	/**
	 * 设置tab上显示的标题
	 */
	public final void setTabText(String text, int index) {
		// An index at or past the button count is ignored, but a negative index reaches get and
		// throws.
		if (index < toggleButtons.size()) {
			toggleButtons.get(index).setText(text);
		}
	}

	/**
	 * 初始化标题
	 */
	public final void initTabs(final ArrayList<String> titles, final ArrayList<View> views) {
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.titles = titles;
			// One tab per view; titles must have at least views.size() entries or titles.get(i)
			// throws. Each call appends, so calling twice adds a second set of tabs.
			for (int i = 0; i < views.size(); i++) {
				RelativeLayout contentLayout = new RelativeLayout(context);
				// For example, a 1920-pixel screen gives a content height of 1344.
				int height = (int) (screenHeight * 0.7);
				RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, height);
				contentLayout.addView(views.get(i), contentLp);
				layouts.add(contentLayout);
				contentLayout.setTag(0);
				ToggleButton tabButton = (ToggleButton) inflater.inflate(
						R.layout.expand_tab_togglebtn, this, false);
				addView(tabButton);
				toggleButtons.add(tabButton);
				// The button's tag is its index i, the same position as its layout in layouts.
				tabButton.setTag(i);
				tabButton.setText(titles.get(i));
				contentLayout.setOnClickListener(new TabLayoutClickListener(
						this));
				contentLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.xhdpi_background_color));
				tabButton.setOnClickListener(new TabButtonClickListener(this));
			}
		}
	}

	/**
	 * 显示弹出
	 */
	private void showPopup(int position) {
		RelativeLayout contentLayout = layouts.get(selectedIndex);
		View view = contentLayout.getChildAt(0);
		// The content is replaced only when it differs; showAsDropDown anchors the popup at this
		// view's bottom-left corner with no offset.
		if (popupWindow.getContentView() != layouts.get(position)) {
			popupWindow.setContentView(layouts.get(position));
		}
		popupWindow.showAsDropDown(this, 0, 0);
	}

	/**
	 * 关闭弹出窗
	 * 
	 * @return 弹出窗原先是否在显示
	 */
	public final boolean hidePopup() {
		// Returns true only when the popup existed and was showing; it also unchecks the selected
		// button.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			refreshSelection();
			if (selectedButton != null) {
				selectedButton.setChecked(false);
			}
			return true;
		}
		return false;
	}

	final void refreshSelection() {
		RelativeLayout layout = layouts.get(selectedIndex);
		View view = layout.getChildAt(0);
	}

	private void initDisplay(Context context) {
		this.context = context;
		screenWidth = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay().getWidth();
		screenHeight = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay().getHeight();
		this.setOrientation(HORIZONTAL);
	}

	@Override
	public void onDismiss() {
		// The popup is reshown before the listener is cleared, so the next ordinary dismissal does
		// not reopen it.
		showPopup(selectedIndex);
		popupWindow.setOnDismissListener(null);
	}
}
