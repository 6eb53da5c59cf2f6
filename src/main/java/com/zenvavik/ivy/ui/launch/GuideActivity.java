/*
 * Shows a two-page swipeable guide whose two dot indicators track the selected page, then moves on
 * to HomeActivity. onCreate inflates the layout, and initViews builds the page views, hands them
 * to GuidePagerAdapter and registers this activity as the page listener. onPageSelected disables
 * the dot for the current page and re-enables the others. onPageScrollStateChanged leaves for home
 * when a drag starts on the last page, and the adapter's start button is the other way out.
 */
package com.zenvavik.ivy.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页.
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener{
    private static final String TAG = GuideActivity.class.getSimpleName();

    private ViewPager viewPager;
    /**
     * Indicator dots in page order; their count also decides which page counts as the last one.
     */
    private List<ImageView> dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initViews();
    }

    private void initViews(){
        dots = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        ImageView firstDot = (ImageView) findViewById(R.id.iv_guide_dot1);
        ImageView secondDot = (ImageView) findViewById(R.id.iv_guide_dot2);
        dots.add(firstDot);
        dots.add(secondDot);

        List<View> guideViews = new ArrayList<>();
        guideViews.add(layoutInflater.inflate(R.layout.guide_one, null));
        guideViews.add(layoutInflater.inflate(R.layout.guide_two, null));

        // The activity is passed twice, once as the Activity that the adapter finishes and once as
        // its Context.
        GuidePagerAdapter viewPagerAdapter = new GuidePagerAdapter(guideViews, this, this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        // Called directly so the first dot is marked current without relying on the listener
        // firing for the initial page.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Out-of-range positions leave the dots as they are. Example: position 1 of 2 enables dot
        // 0 and disables dot 1.
        if(position>=0 && position<dots.size()){
            for(ImageView dot: dots){
                dot.setEnabled(true);
            }
            dots.get(position).setEnabled(false);
        }
    }

    /**
     * Dragging while on the last page leaves the guide, even when swiping back. This assumes the
     * page count equals the dot count.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if(ViewPager.SCROLL_STATE_DRAGGING==state) {
            if(viewPager.getCurrentItem() == dots.size()-1){ //最后一页
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        }
    }
}
