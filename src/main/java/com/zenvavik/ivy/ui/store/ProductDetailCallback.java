package com.zenvavik.ivy.ui.store;

class ProductDetailCallback implements DelayedViewAdder.Callback {

    final ProductDetailActvity activity;

    ProductDetailCallback(ProductDetailActvity activity) {
        this.activity = activity;
    }

    /**
     * Title shown while the overlay is up.
     */
    @Override
    public void onShow() {
        activity.setTitle("正在跳转至购买页面");
    }

    /**
     * Restores the source name as the title and shows "大众" in full as "大众点评". Without a product
     * the title stays.
     */
    @Override
    public void onHide() {
        if (activity.product == null) {
            return;
        }

        String originTypeName = activity.product.getOriginTypeName();
        if (originTypeName.equals("大众")) {
            originTypeName = "大众点评";
        }
        activity.setTitle(originTypeName);
    }
}
