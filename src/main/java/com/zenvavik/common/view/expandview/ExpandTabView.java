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

	ToggleButton toggleButton;
	private ArrayList<ToggleButton> toggleButtons;
	private Context context;
	PopupWindow popupWindow;

	int screenWidth;
	int screenHeight;
	ArrayList<RelativeLayout> layouts;
	private ArrayList<String> titles;
	int selectedIndex;

	public ExpandTabView(Context context) {
		super(context);
		this.titles = new ArrayList<String>();
		this.layouts = new ArrayList<RelativeLayout>();
		this.toggleButtons = new ArrayList<ToggleButton>();
		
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
	static void togglePopup(ExpandTabView view) {
		if (view.popupWindow == null) {
			view.popupWindow = new PopupWindow(view.layouts.get(view.selectedIndex),
					view.screenWidth, view.screenHeight);
			view.popupWindow.setAnimationStyle(2131493048);
			view.popupWindow.setFocusable(false);
			view.popupWindow.setOutsideTouchable(true);
		}
		if (view.toggleButton.isChecked()) {
			if (!view.popupWindow.isShowing()) {
				view.showPopup(view.selectedIndex);
			} else {
				// 先关闭，关闭后在onDismiss中重新显示
				view.popupWindow.setOnDismissListener(view);
				view.popupWindow.dismiss();
				view.refreshSelection();
			}
		} else if (view.popupWindow.isShowing()) {
			view.popupWindow.dismiss();
			view.refreshSelection();
		}
	}

	/**
	 * 设置tab上显示的标题
	 */
	public final void setTabText(String text, int index) {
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
			for (int i = 0; i < views.size(); i++) {
				RelativeLayout layout_content = new RelativeLayout(context);
				int height = (int) (screenHeight * 0.7);
				RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
						-1, height);
				layout_content.addView(views.get(i), contentLp);
				layouts.add(layout_content);
				layout_content.setTag(0);
				ToggleButton tButton = (ToggleButton) inflater.inflate(
						R.layout.expand_tab_togglebtn, this, false);
				addView(tButton);
				toggleButtons.add(tButton);
				tButton.setTag(i);
				tButton.setText(titles.get(i));
				layout_content.setOnClickListener(new TabLayoutClickListener(
						this));
				layout_content.setBackgroundColor(context.getResources()
						.getColor(R.color.xhdpi_background_color));
				tButton.setOnClickListener(new TabButtonClickListener(this));
			}
		}
	}

	/**
	 * 显示弹出
	 */
	private void showPopup(int position) {
		RelativeLayout layout_content = layouts.get(selectedIndex);
		View view = layout_content.getChildAt(0);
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
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			refreshSelection();
			if (toggleButton != null) {
				toggleButton.setChecked(false);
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
		showPopup(selectedIndex);
		popupWindow.setOnDismissListener(null);
	}
}
