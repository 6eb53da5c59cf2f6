/*
 * Wraps every content view in a vertical layout: the toolbar container on top, then a frame
 * holding the content with a loadingRoot panel over it. The constructor hands LoadUI that panel
 * id, and onCreate registers with EventBus and builds the toolbar. Show and hide progress events
 * map to BaseActivity's dialog on the main thread. titleMode decides whether a title goes to the
 * Toolbar or the custom TextView. setContentView belongs after super.onCreate, though
 * takeContainer builds the toolbar itself if needed.
 */
package com.zenvavik.ivy.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.event.HideProgressEvent;
import com.zenvavik.ivy.event.ShowProgressEvent;
import com.zenvavik.ivy.view.loading.ILoadUI;
import com.zenvavik.ivy.view.loading.LoadUI;

import de.greenrobot.event.EventBus;

public class ToolBarActivity extends BaseActivity implements ILoadUI {
    private static final String TAG = ToolBarActivity.class.getSimpleName();

    //标题模式: -3 不显示标题, -1 使用Toolbar标题, -2 使用自定义标题(默认)
    private int titleMode = -2;
    private TextView titleView;
    private Toolbar toolbar;
    /**
     * Holds the inflated base_toolbar; built once and moved into each new wrapper.
     */
    private FrameLayout contentContainer;

    public ToolBarActivity() {
        // The LoadUI is not stored here; it receives this activity, the fragment manager and the
        // id of the panel that wrapContent creates.
        new LoadUI(this, getSupportFragmentManager(), R.id.loadingRoot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the onEventMainThread methods receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initToolbar();
    }

    private void initToolbar() {
        contentContainer = new FrameLayout(this);
        LayoutInflater.from(this).inflate(R.layout.base_toolbar, contentContainer, true);
        titleView = (TextView) contentContainer.findViewById(R.id.title_text);
        toolbar = (Toolbar) contentContainer.findViewById(R.id.toolbar);
        int customLayoutResId = getCustomTitleLayout();
        // A custom layout is inflated into the toolbar and replaces the title text; any failure
        // there, including in onCustomViewAttached, is swallowed and leaves the default title
        // shown.
        if (customLayoutResId != -1) {
            try {
                View customView = LayoutInflater.from(this).inflate(customLayoutResId, toolbar, true);
                onCustomViewAttached(customView);
                titleView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
        // AppCompat rejects this if the theme already supplies an action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    protected void onCustomViewAttached(View view) {

    }

    private FrameLayout takeContainer() {
        if (null == contentContainer) {
            initToolbar();
        }
        // A view may have only one parent, so the container is detached from any earlier wrapper
        // before being added again.
        final ViewParent parent = contentContainer.getParent();
        if (null != parent && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(contentContainer);
        }
        return contentContainer;
    }

    /**
     * 自定义标题栏布局, -1 表示不使用
     */
    protected int getCustomTitleLayout() {
        return -1;
    }

    /**
     * 设置自定义标题
     */
    public final void setCustomTitle(CharSequence title, int color) {
        // setTitle triggers onTitleChanged, which now routes the text to the custom TextView.
        titleMode = -2;
        setTitle(title);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // -3 blanks both titles, -1 shows the text in the Toolbar only, and -2 shows it in the
        // custom TextView only.
        if (this.titleMode == -3) {
            if (toolbar != null) {
                toolbar.setTitle("");
            }
            if (titleView != null) {
                titleView.setText("");
            }
        } else if (this.titleMode == -1) {
            if (toolbar != null) {
                toolbar.setTitle(title);
            }
            if (titleView != null) {
                titleView.setText("");
            }
        } else if (this.titleMode == -2) {
            if (toolbar != null) {
                toolbar.setTitle("");
            }
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    protected final void setNavigationIconRes(int resId) {
        resId = R.mipmap.top_back_buttom_comm_bg;
        // The icon is skipped if the toolbar has not been built yet.
        if (toolbar != null) {
            toolbar.setNavigationIcon(resId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so progress events still reach the dialog logic until
        // then.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers onEventMainThread methods on the main thread, where the dialog
     * must be shown.
     */
    public void onEventMainThread(ShowProgressEvent event) {
        showProgress(event.getMessage());
    }

    public void onEventMainThread(HideProgressEvent event) {
        hideProgress();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, the root's layout params are dropped and wrapContent gives it
        // MATCH_PARENT.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        wrapContent(view, null);
    }

    @Override
    public void setContentView(View view) {
        wrapContent(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        wrapContent(view, params);
    }

    private void wrapContent(View view, ViewGroup.LayoutParams params) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout titlePanel = takeContainer();

        FrameLayout contentPanel = new FrameLayout(this);
        FrameLayout loadingPanel = new FrameLayout(this);
        // This id must match the one given to LoadUI in the constructor.
        loadingPanel.setId(R.id.loadingRoot);
        if (null != params) {
            contentPanel.addView(view, params);
        } else {
            contentPanel.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added after the content, so FrameLayout draws the loading panel on top of it.
        contentPanel.addView(loadingPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The title bar takes its own height, and the content panel fills the remaining height.
        linearLayout.addView(titlePanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(contentPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        super.setContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            // Returning here keeps BaseActivity's home handling from running onBackPressed a
            // second time.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
