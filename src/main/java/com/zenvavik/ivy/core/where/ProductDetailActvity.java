/*
 * Shows a product's web page in a ProgressWebView with JavaScript enabled, taking the Product from
 * the "ivy.store.product" extra that StoreProductActvity sets. A floating tip with the product
 * name and an animated loading avatar is shown over the web view's parent for 2000 ms. The
 * animation starts in onCreate and is stopped in onPause. Back steps through the web view's
 * history before it leaves the screen.
 */
package com.zenvavik.ivy.core.where;

import android.content.Intent;
import android.content.res.Resources;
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
import com.zenvavik.ivy.base.ToolBarActivity;
import com.zenvavik.ivy.entity.Product;

public class ProductDetailActvity extends ToolBarActivity {
	
	private ProgressWebView webView;
	private AnimationDrawable loadingAnimation;
	Product product;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdetail);
		webView = (ProgressWebView) this.findViewById(R.id.webview);
		
		
		// 启用支持javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		// Page loading events for this view go to ProductWebViewClient.
		webView.setWebViewClient(new ProductWebViewClient(ProductDetailActvity.this));
		
		setNavigationIconRes(R.drawable.getback_icon);
		
		Intent i = this.getIntent();
		Product product = (Product) i.getSerializableExtra("ivy.store.product");
		// Without a product extra, no page is loaded and the tip keeps its layout text.
		if(product != null) {
			this.product = product;
			webView.loadUrl(product.getUrl());
		}
		ViewGroup parent = (ViewGroup) webView.getParent();
		LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext()); 
		// Inflated against the parent for its layout params but not attached to it;
		// FloatingTip.show places it under that parent.
		View tipView = inflater.inflate(R.layout.floating_tip, parent,false); 
		ImageView tipAvatar = (ImageView) tipView.findViewById(R.id.tip_avatar);
		TextView tipText = (TextView) tipView.findViewById(R.id.tip_text);
		if(product != null) {
			tipText.setText(product.getName());
		}
		Resources res = getResources(); 
		loadingAnimation = (AnimationDrawable) res.getDrawable(R.anim.avatar_loading);  
		tipAvatar.setBackgroundDrawable(loadingAnimation);
		
		// The guard keeps an animation that is already running from being restarted.
		if ((loadingAnimation != null) && !loadingAnimation.isRunning()) {
		    loadingAnimation.start();
		} 

		FloatingTip tip = new FloatingTip(tipView);
		tip.setDismissListener(new TipDismissListener(this));
		tip.show(parent, 2000);
	}

	@Override
	protected void onDestroy() {
		// Releases the web view before the base teardown.
		webView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed while the web view has history; only at its first page does the key
		// reach the base class and leave the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
		    webView.goBack();
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        loadingAnimation.stop();

	}
	
	
}
