/*
 * Coupon details screen with a toolbar title and a delete menu item. The options menu is inflated
 * from menu_coupons_details. Selecting the delete item is consumed with no further action, while
 * other items go to ToolBarActivity.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;

/**
 * 优惠券活动。
 */
public class CouponsDetailsActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_details);

        setTitleMode(getString(R.string.title_coupons_details), -2);

        initViews();
    }

    private void initViews() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coupons_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.item_delete){
            // Returning true marks the item as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
