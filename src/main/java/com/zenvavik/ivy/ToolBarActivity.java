/*
 * Activity base that puts a toolbar above whatever content is given to setContentView and stacks a
 * full-size overlay container, id activity_custom_container, over that content for LoadUI. It
 * registers with the default EventBus in onCreate and unregisters in onDestroy, so on the main
 * thread a MessageEvent shows the loading dialog and an EmptyEvent hides it. The toolbar container
 * is detached from any previous layout each time, so setContentView can be called again. titleMode
 * decides which view shows the title.
 */
package com.zenvavik.ivy;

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

import com.zenvavik.ivy.event.EmptyEvent;
import com.zenvavik.ivy.event.MessageEvent;
import com.zenvavik.ivy.view.loading.ILoadUI;
import com.zenvavik.ivy.view.loading.LoadUI;

import de.greenrobot.event.EventBus;

public class ToolBarActivity extends BaseActivity implements ILoadUI {
    private static final String logTag = ToolBarActivity.class.getSimpleName();
    protected FrameLayout toolbarContainer;
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * -3 clears both titles, -1 uses the toolbar's own title, and -2 (the default) uses the
     * tv_title view; any other value leaves both untouched.
     */
    private int titleMode = -2;

    /**
     * Built in the field initializer, before onCreate; it targets the id that setCustomContent
     * gives the overlay.
     */
    private ILoadUI loadUI = new LoadUI(this, this.getSupportFragmentManager(),
            R.id.activity_custom_container);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbarContainer = new FrameLayout(this);
        LayoutInflater.from(this).inflate(R.layout.layout_toobar, toolbarContainer, true);
        titleView = (TextView) toolbarContainer.findViewById(R.id.tv_title);
        toolbar = (Toolbar) toolbarContainer.findViewById(R.id.toolbar);
        // -1 means no custom layout. Otherwise the custom layout is inflated into the toolbar and
        // the default title is hidden; if inflation or the hook throws, that title stays visible.
        int customToolbarLayoutId = getCustomToolbarLayoutId();
        if (customToolbarLayoutId != -1) {
            try {
                View v = LayoutInflater.from(this).inflate(customToolbarLayoutId, toolbar, true);
                onCustomViewInflated(v);
                titleView.setVisibility(View.GONE);
            } catch (Exception ex) {
                // keep the default title view
            }
        }
        // With Up shown, a tap on the navigation arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    protected void onCustomViewInflated(View customView) {

    }

    /**
     * A view can have only one parent, so the container is removed from the previous layout before
     * setCustomContent adds it again; it is built first if it is missing.
     */
    private FrameLayout detachToolbarContainer() {
        if (toolbarContainer == null) {
            initToolbar();
        }
        ViewParent parent = toolbarContainer.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(toolbarContainer);
        }
        return toolbarContainer;
    }

    protected int getCustomToolbarLayoutId() {
        return -1;
    }

    /**
     * The mode is stored before setTitle, so the onTitleChanged call that setTitle triggers reads
     * the new mode.
     */
    public void setTitleMode(CharSequence title, int titleMode) {
        this.titleMode = titleMode;
        setTitle(title);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (this.titleMode == -3) {
            // The toolbar views are null until initToolbar runs, hence these checks.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes the event's text to showProgress, so an empty message shows the default loading text,
     * and nothing appears while the activity is paused.
     */
    public void onEventMainThread(MessageEvent event) {
        this.showProgress(event.getMessage());
    }

    public void onEventMainThread(EmptyEvent event) {
        this.hideProgress();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the layout's own root layout params are dropped and the
        // content fills its container.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setCustomContent(view, null);
    }

    @Override
    public void setContentView(View view) {
        setCustomContent(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setCustomContent(view, params);
    }

    // Places the content below the toolbar, with an overlay container on top of it
    private void setCustomContent(View view, ViewGroup.LayoutParams params) {
        // Each call builds a fresh hierarchy that replaces the whole previous content view.
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout toolbarView = detachToolbarContainer();
        FrameLayout viewContainer = new FrameLayout(this);
        FrameLayout customContainer = new FrameLayout(this);
        customContainer.setId(R.id.activity_custom_container);
        if (params != null) {
            viewContainer.addView(view, params);
        } else {
            viewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewContainer.addView(customContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(toolbarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(viewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Child 0 is rootLayout; fitting system windows pads it clear of the translucent status
        // bar set up in BaseActivity.
        final ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        contentParent.getChildAt(0).setFitsSystemWindows(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Home is handled here and never reaches BaseActivity's handler; all other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    protected void setNavigationIcon(int resId) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(resId);
        }
    }
}
