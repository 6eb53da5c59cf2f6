/*
 * Coupon data: the merchant's name and a numeric status code.
 */
package com.zenvavik.ivy.entity;

import java.io.Serializable;

public class Coupon implements Serializable {

    private String merchantName;

    /**
     * 1 = to be used, 2 = used, 3 = expired.
     */
    private int status;

    public String getMerchantName() {
        return merchantName;
    }

    public int getStatus() {
        return status;
    }
}
