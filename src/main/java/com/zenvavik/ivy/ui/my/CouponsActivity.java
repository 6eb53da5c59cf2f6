/*
 * Shows the user's coupons under three tabs, to be used, used and expired, backed by a ViewPager.
 * initViews binds the three buttons as tabs, sends the coupon list request and attaches
 * CouponsPageChangeListener. The request reports to CouponsCallback, and the fields left
 * package-private are within reach of that callback and the listener. Tab clicks go through
 * selectTab, which marks one button selected and moves the pager to the matching page without
 * animation.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.local.AccountCache;
import com.zenvavik.ivy.entity.Coupon;
import com.zenvavik.ivy.httpapi.request.impl.account.GetCouponListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券活动。
 */
public class CouponsActivity extends ToolBarActivity implements View.OnClickListener {

    ViewPager couponPager;

    private Button toBeUsedButton, usedButton, expiredButton;
    /**
     * Tab buttons in page order, so indexes 0, 1 and 2 match pager pages 0, 1 and 2.
     */
    Button[] tabButtons;

    List<List<Coupon>> couponLists;
    List<Coupon> toBeUsedCoupons;
    List<Coupon> usedCoupons;
    List<Coupon> expiredCoupons;

    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);

        setTitleMode(getString(R.string.title_coupons), -2);

        initViews();
    }

    private void initViews() {
        toBeUsedButton = (Button) findViewById(R.id.btn_tobeused);
        usedButton = (Button) findViewById(R.id.btn_used);
        expiredButton = (Button) findViewById(R.id.btn_expired);
        couponPager = (ViewPager) findViewById(R.id.vp_coupons);

        toBeUsedButton.setOnClickListener(this);
        usedButton.setOnClickListener(this);
        expiredButton.setOnClickListener(this);
        tabButtons = new Button[]{toBeUsedButton, usedButton, expiredButton};

        loadCoupons();

        couponPager.setOnPageChangeListener(new CouponsPageChangeListener(this));
    }


    private void loadCoupons() {
        // Fresh empty lists on each call, created before the request is sent.
        couponLists = new ArrayList<>();
        toBeUsedCoupons = new ArrayList<>();
        usedCoupons = new ArrayList<>();
        expiredCoupons = new ArrayList<>();

        //get coupons
        GetCouponListRequest couponListRequest = new GetCouponListRequest(getApplicationContext(), new CouponsCallback(this));

        GetCouponListRequest.RequestParam param = new GetCouponListRequest.RequestParam();
        AccountCache accountCache = new AccountCache(getApplicationContext());
        param.setMethodName("ivy.user.coupons.list");
        param.setStatus(0);
        // Reads the stored login result twice, once for the token and once for the session id; a
        // stored login is required.
        param.setAccessToken(accountCache.getLoginResult().getAccessToken());
        param.setSessionId(accountCache.getLoginResult().getSessionId());
        couponListRequest.setParam(param);
        couponListRequest.execute();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_tobeused:
                selectTab(0);
                break;
            case R.id.btn_used:
                selectTab(1);
                break;
            case R.id.btn_expired:
                selectTab(2);
                break;
        }
    }

    /**
     * Example: selectTab(2) selects the expired button, clears the other two, and moves the pager
     * to page 2 if it is not already there.
     */
    void selectTab(int position){
        for(int index = 0; index < tabButtons.length; index++){
            if(index == position){
                tabButtons[index].setSelected(true);
            }else{
                tabButtons[index].setSelected(false);
            }
        }

        // Skipping the move when the pager already shows that page keeps a call made after a swipe
        // from setting the page again.
        if(position != couponPager.getCurrentItem()){
            couponPager.setCurrentItem(position, false);
        }
    }

}
