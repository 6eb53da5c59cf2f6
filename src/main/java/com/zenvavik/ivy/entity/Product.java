/*
 * Product data for lists and detail views. Prices and discount are kept as the strings received,
 * so any arithmetic on them needs parsing first; only getters are exposed, so fields are filled by
 * reflection.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

public class Product implements Serializable {

    private String productId;

    private String title;

    private String subTitle;

    private String mainPic;

    private String unitPrice;

    private String oldPrice;

    /**
     * For example "8.5折"; "0折" means no discount.
     */
    private String discount;

    /**
     * Source name such as "大众", "糯米", "美团".
     */
    private String originTypeName;

    private String detailUrlH5;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOriginTypeName() {
        return originTypeName;
    }

    public String getDetailUrlH5() {
        return detailUrlH5;
    }
}
