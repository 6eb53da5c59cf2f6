package com.zenvavik.ivy.ui.store;

import android.view.View;

import com.zenvavik.ivy.entity.Product;

class ProductDetailClickListener implements View.OnClickListener {
    final StoreProductActvity activity;
    final Product product;
    final ProductDialog productDialog;

    ProductDetailClickListener(StoreProductActvity activity, Product product, ProductDialog productDialog) {
        this.activity = activity;
        this.product = product;
        this.productDialog = productDialog;
    }

    @Override
    public void onClick(View v) {
        // The product detail is opened before productDialog, the one given at construction, is
        // dismissed.
        activity.openProductDetail(product);
        productDialog.dismiss();
    }
}
