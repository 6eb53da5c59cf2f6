/*
 * Result wrapper for GetCouponListRequest holding one Coupon array, null until setCouponList is
 * called.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.ivy.entity.Coupon;

public class Coupons implements BaseResult {

    private Coupon[] couponList;

    public Coupon[] getCouponList() {
        return couponList;
    }

    public void setCouponList(Coupon[] couponList) {
        this.couponList = couponList;
    }

}
