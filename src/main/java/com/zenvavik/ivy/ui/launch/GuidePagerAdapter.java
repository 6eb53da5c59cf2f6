/*
 * Supplies a fixed list of prebuilt page views to a ViewPager and, on the last page, wires the
 * start button to leave for HomeActivity. instantiateItem adds the view for a position to the
 * pager and returns that view itself as the page key, which is why isViewFromObject compares by
 * identity. destroyItem removes the same view. goToHome, reached through StartButtonListener,
 * starts HomeActivity and finishes the activity the adapter was built with.
 */
package com.zenvavik.ivy.ui.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ui.home.HomeActivity;

import java.util.List;

/**
 * 引导页.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private List<View> pageViews;
    private Activity activity;
    private Context context;


    public GuidePagerAdapter(List<View> pageViews, Activity activity, Context context){
        this.pageViews = pageViews;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(pageViews.get(position));
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public int getCount() {
        // A null list yields an empty pager rather than an exception.
        return pageViews != null ? pageViews.size() : 0;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(pageViews.get(position), 0);
        //判断是否是最后一页
        if(position == pageViews.size()-1){
            // Searched from the pager rather than from the page view; the last page was just added
            // as a child, so its button is within reach.
            TextView startButton = (TextView) view.findViewById(R.id.start_btn);
            startButton.setOnClickListener(new StartButtonListener(this));
        }
        return pageViews.get(position);
    }

    final void goToHome(){
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {

    }
}
