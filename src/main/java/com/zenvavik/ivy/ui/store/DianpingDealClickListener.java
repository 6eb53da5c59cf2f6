/*
 * Handles the click that sends a product's deal to the external deal app. It records the browse,
 * opens the deal through a custom-scheme URI, then closes the product dialog.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvavik.ivy.entity.Product;

class DianpingDealClickListener implements View.OnClickListener {
    final ProductDialog productDialog;
    final String dealId;
    final Product product;
    final StoreProductActvity activity;

    DianpingDealClickListener(StoreProductActvity activity, Product product, String dealId, ProductDialog productDialog) {
        this.activity = activity;
        this.product = product;
        this.dealId = dealId;
        this.productDialog = productDialog;
    }

    @Override
    public void onClick(View v) {
        activity.recordBrowse(product);

        String dealUrl = "dianping://tuandeal?id=" + dealId;

        Uri uri = Uri.parse(dealUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);

        this.productDialog.dismiss();
    }
}
