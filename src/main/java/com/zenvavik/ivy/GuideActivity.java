/*
 * Two-page onboarding pager with a dot indicator per page. onPageSelected disables the dot of the
 * current page and enables the others. Starting a drag while on the last page opens HomeActivity
 * and finishes this screen.
 */
package com.zenvavik.ivy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvavik.ivy.base.BaseActivity;
import com.zenvavik.ivy.core.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = GuideActivity.class.getSimpleName();

    private ViewPager viewPager;
    private List<ImageView> dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        dots = new ArrayList<>();
        LayoutInflater inflater=LayoutInflater.from(this);
        ImageView dot1 = (ImageView) findViewById(R.id.iv_dot);
        ImageView dot2= (ImageView) findViewById(R.id.iv_dot1);
        // The order in dots must match the page order, since onPageSelected indexes it by
        // position.
        dots.add(dot1);
        dots.add(dot2);
        List<View> viewItems=new ArrayList<>();
        viewItems.add(inflater.inflate(R.layout.layout_guide_one,null));
        viewItems.add(inflater.inflate(R.layout.layout_guide_two,null));
        GuidePagerAdapter pagerAdapter=new GuidePagerAdapter(viewItems,this,this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // The dot state for page 0 is set directly rather than left to the listener.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions with no matching dot are ignored.
        if (0 <= position && position < dots.size()) {
            for (ImageView dot : dots) {
                dot.setEnabled(true);
            }
            dots.get(position).setEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (ViewPager.SCROLL_STATE_DRAGGING == state) {
            // With two dots the last index is 1; any drag on that page leaves, including a drag
            // back toward page 0.
            if (viewPager.getCurrentItem() == dots.size() - 1) {
                //如果已经是最后一页则跳转主界面
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        }
    }
}
