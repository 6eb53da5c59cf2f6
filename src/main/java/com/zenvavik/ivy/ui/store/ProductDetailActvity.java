/*
 * Screen that loads a product's mobile detail page in a web view, with a redirect notice and a
 * looping animation laid over it. onCreate first sets up the web view, then reads the Product from
 * the intent, then hands the overlay to DelayedViewAdder. The adder's ProductDetailCallback
 * changes the toolbar title when the overlay shows and when it hides. The back key steps through
 * the web history before leaving the screen. The animation is stopped on pause, and the web view
 * is destroyed on destroy.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvavik.common.view.ProgressWebView;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.entity.Product;

public class ProductDetailActvity extends ToolBarActivity {

    private ProgressWebView webView;

    private AnimationDrawable loadingAnimation;

    /**
     * Package-visible so ProductDetailCallback can read it; stays null when the intent carries no
     * product.
     */
    Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Must run first, because loadProduct and showRedirectOverlay both use the webView field it
        // assigns.
        initWebView();
        setNavigationIcon(R.drawable.ic_web_close);
        loadProduct();
        showRedirectOverlay();
    }

    private void showRedirectOverlay() {
        // The overlay is inflated against the web view's parent, so it takes that parent's layout
        // params, and showView gets the same parent.
        ViewGroup parent = (ViewGroup) webView.getParent();
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_popup_toweb, parent, false);
        ImageView openBtn = (ImageView) view.findViewById(R.id.iv_view_open);
        TextView webTitle = (TextView) view.findViewById(R.id.tv_groupon_name);
        // Relies on loadProduct having run first; with no product the title view keeps the text
        // from its layout.
        if (product != null) {
            webTitle.setText(product.getOriginTypeName());
        }
        // The cast needs R.anim.anim_product_detail to be an animation-list drawable; any other
        // drawable type throws ClassCastException.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.anim.anim_product_detail);
        openBtn.setBackgroundDrawable(loadingAnimation);
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        // 2000 is passed as the delay argument of showView.
        DelayedViewAdder overlay = new DelayedViewAdder(view);
        DelayedViewAdder.Callback callback = new ProductDetailCallback(this);
        overlay.setListener(callback);
        // On show the title becomes a redirect notice; on hide it becomes the product's source
        // name, if there is a product.
        overlay.showView(parent, 2000);
    }

    private void initWebView() {
        webView = (ProgressWebView) findViewById(R.id.wv_product_detail);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new ProductWebViewClient(this));
    }

    private void loadProduct() {
        Intent intent = getIntent();
        // The key must match the one StoreProductActvity.openProductDetail uses when it puts the
        // product in.
        Product product = (Product) intent.getSerializableExtra("ivy.store.product");
        if (product != null) {
            this.product = product;
            // The product is kept in the field before its H5 detail URL is loaded.
            webView.loadUrl(product.getDetailUrlH5());
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history; only when the history is empty is the key left
        // to the normal handling, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // loadingAnimation is assigned during onCreate through showRedirectOverlay, so it is set
        // by the time onPause runs.
        loadingAnimation.stop();
    }
}
