/*
 * Provides a WebView with a thin horizontal progress bar overlaid on its top edge and driven by
 * page-load progress. The constructor adds the bar as a child and installs ProgressChromeClient,
 * which forwards each update to an optional listener and shows, advances or hides the bar.
 * onScrollChanged keeps the bar pinned to the visible top as the page scrolls.
 */
package com.zenvavik.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.zenvavik.common.ResIds;

public class ProgressWebView extends WebView {

    private static final String TAG = ProgressWebView.class.getSimpleName();

    private ProgressBar progressBar;
    private OnLoadProgressListener progressListener;

    public interface OnLoadProgressListener {
        void onProgress(WebView wv, int progress);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in layout-editor previews, so the bar and the chrome client exist only at
        // runtime.
        if (!isInEditMode()) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setProgressDrawable(context.getResources().getDrawable(ResIds.Drawables.progress_bar_state));
            // Full width, 10 pixels tall, at position 0,0; WebView places its children with
            // absolute coordinates.
            AbsoluteLayout.LayoutParams barParams = new AbsoluteLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, 10, 0, 0);
            progressBar.setLayoutParams(barParams);
            addView(progressBar);
            setWebChromeClient(new ProgressChromeClient());
            getSettings().setSupportZoom(true);
            getSettings().setBuiltInZoomControls(false);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // Moving the bar to the scroll offsets keeps it at the top-left of the visible area
        // instead of letting it scroll away with the content.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void destroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (null != parent) {
            parent.removeView(this);
        }
        // Detaching from the parent and dropping the child bar both happen before the WebView
        // itself is torn down.
        removeAllViews();
        super.destroy();
    }

    public void setOnLoadProgressListener(OnLoadProgressListener listener) {
        progressListener = listener;
    }

    public class ProgressChromeClient extends WebChromeClient implements Runnable {
        Handler handler = new Handler();
        int progress = 0;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(null != progressListener) progressListener.onProgress(view, newProgress);
            // At 100 the bar is filled and hidden; any lower value re-shows a hidden bar, so a new
            // load brings it back.
            if (newProgress == 100) {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void run() {
            if (progressBar.getProgress() == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Moves the bar halfway toward progress with integer division, e.g. bar 40 and
                // progress 80 give 60, then reposts itself every 200 ms until the bar reads 100.
                progressBar.setProgress(((progress - progressBar.getProgress()) / 2 + progressBar.getProgress()));

                handler.postDelayed(this, 200);
            }
        }
    }

    @Override
	public void loadUrl(String url) {
        Log.d(TAG, "url=" + url);
        super.loadUrl(url);
    }
    
}
