/*
 * Store page that shows the store passed in the intent, its distance from the user and its offers
 * in a ProductListAdapter list. onCreate binds the views and builds the adapter first. loadStore
 * then reads the Store, computes the distance, sets a title cut to 13 characters, fills the header
 * and starts a repository request with StoreProductsCallback. Item clicks go to
 * ProductItemClickListener. The package-visible helpers let that listener and the popup listeners
 * show the open-app popup, fetch a product URL on a background thread, record a browse and open
 * ProductDetailActvity.
 */
package com.zenvavik.ivy.ui.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvavik.common.util.ActivityUtils;
import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.StoreHistory;
import com.zenvavik.ivy.entity.GpsLocation;
import com.zenvavik.ivy.entity.Product;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.ui.UmengStatsUtil;
import com.zenvavik.ivy.ui.city.LocationUtils;
import com.zenvavik.ivy.view.NotRollListView;

public class StoreProductActvity extends ToolBarActivity {

    public static final String TAG = StoreProductActvity.class.getSimpleName();

    private Store store;

    /**
     * Package-visible; created in initProductList, before any store data is requested.
     */
    ProductListAdapter adapter;

    private NotRollListView listView;

    private ImageView logoView;

    private TextView typeView;

    private TextView grouponNumView;

    private TextView addressView;

    private TextView distanceView;

    private TextView checkNetText;

    /**
     * The application context, set in initViews before the adapter is built from it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_product);
        initViews();
        loadStore();
    }

    private void initViews() {
        context = getApplicationContext();

        listView = (NotRollListView) findViewById(R.id.ptr_store_product);
        listView.setFocusable(false);

        checkNetText = (TextView) findViewById(R.id.tv_store_check_net);
        logoView = (ImageView) findViewById(R.id.civ_store_logo);
        typeView = (TextView) findViewById(R.id.tv_store_type);
        grouponNumView = (TextView) findViewById(R.id.tv_store_grouponNum);
        addressView = (TextView) findViewById(R.id.tv_store_address);
        distanceView = (TextView) findViewById(R.id.tv_store_distance);
        // The offline notice is shown or hidden once, when the screen is created, and is not
        // updated later.
        if(!ActivityUtils.isNetworkAvailable(getApplicationContext())){
            checkNetText.setVisibility(View.VISIBLE);
        }else{
            checkNetText.setVisibility(View.GONE);
        }
        initProductList();
    }

    private void initProductList() {
        adapter = new ProductListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProductItemClickListener(this));
    }

    void showOpenAppPopup(final String dealId, final Product product) {
        View popupView = View.inflate(getApplicationContext(), R.layout.view_popup_open_dazhong, null);
        TextView openDZText = (TextView) popupView.findViewById(R.id.tv_open_dazhong_app);
        TextView buyText = (TextView) popupView.findViewById(R.id.tv_buy);
        ProductDialog popup = new ProductDialog(popupView);
        // Both button listeners get the popup and the product; the open-app listener also gets
        // dealId.
        popup.showAtLocation(listView, Gravity.CENTER, 0, 0);

        openDZText.setOnClickListener(new DianpingDealClickListener(this, product, dealId, popup));
        buyText.setOnClickListener(new ProductDetailClickListener(this, product, popup));
    }

    void fetchProductUrl(Handler handler, Product product) {
        ProductUrlFetcher fetcher = new ProductUrlFetcher(this, product, handler);
        // Each call starts a new plain thread; the handler is passed to the fetcher, which reports
        // through it.
        Thread t = new Thread(fetcher);
        t.start();
    }

    /**
     * Needs a store loaded by loadStore. The whole store is added to the local history and a
     * StoreHistoryBase event is posted on the default EventBus; the product id goes only to the
     * report call.
     */
    void recordBrowse(Product product) {
        Context context = getApplicationContext();
        CacheProvider.getCategoryCache(context).getStoreHistory().addStore(store);
        de.greenrobot.event.EventBus.getDefault().post(new StoreHistory.StoreHistoryBase());
        CacheProvider.getAppReportManager(context).postBrowsedProduct(store.getStoreId(), product.getProductId(), DeviceInfo.getDeviceId(context));
    }

    void openProductDetail(Product product) {
        // The browse is recorded before the detail screen opens; the product travels under the key
        // that ProductDetailActvity.loadProduct reads.
        recordBrowse(product);
        Intent intent = new Intent(this, ProductDetailActvity.class);
        intent.putExtra("ivy.store.product", product);
        startActivity(intent);
    }

    private void loadStore() {
        Intent intent = getIntent();
        // The key must match the one used in start; a missing extra leaves the page empty.
        Store store = (Store) intent.getSerializableExtra("ivy.store.store");
        if (store != null) {
            this.store = store;
            // Runs before bindStore, because bindStore prints store.getDistance().
            updateDistance();
            String storeName = store.getStoreName();
            if (!TextUtils.isEmpty(storeName)) {
                // Example: a 20-character name becomes its first 13 characters plus "...", 16
                // characters in all; names of 13 or fewer stay whole.
                if (storeName.length() > 13) {
                    storeName = storeName.substring(0, 13) + "...";
                }
                setTitle(storeName);
            }

            bindStore();
            loadStoreDetail(store.getStoreId());
        }
    }

    private void updateDistance() {
        GpsLocation myLocation = LocationUtils.getGpsLocation(this);
        // If either location is unknown the distance view is hidden and the store keeps its
        // previous distance, which bindStore still writes into the hidden view.
        if (myLocation.isUnknownLocation() || store.isUnknownLocation()) {
            distanceView.setVisibility(View.INVISIBLE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            // The coordinates are stored as strings; a value that is not a number throws
            // NumberFormatException.
            double storeLatitude = Double.parseDouble(store.getLatitude());
            double storeLongitude = Double.parseDouble(store.getLongitude());
            // The int result is stored on the store; bindStore shows it with an "m" suffix.
            int distance = LocationUtils.calculateDistance(myLocation.getLatitude(), myLocation.getLongitude(), storeLatitude, storeLongitude);
            store.setDistance(distance);
        }
    }

    private void loadStoreDetail(String storeId) {

        // A null or empty id skips the request and leaves the list empty.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }

        // start() at the end of the chain sends the request; StoreProductsCallback is given this
        // activity to act on the result.
        CacheProvider.getStoreRepository(this).loadStoreProducts(storeId)
                .bindActivity(this)
                .setRequestMessage(getString(R.string.loading))
                .setCallback(new StoreProductsCallback(this))
                .start();
    }

    private void bindStore() {
        if (store != null) {
            Glide.with(this)
                    .load(store.getStoreLogoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.store_default)
                    .into(logoView);

            typeView.setText(store.getSubStoreTypeName());
            // The groupon count is followed by a suffix taken from the string resources.
            grouponNumView.setText(store.getGrouponNum() + getString(R.string.groupon_num));
            addressView.setText(store.getAddress());
            distanceView.setText(store.getDistance() + "m");
        }
    }

    public static void start(Activity activity, Store store) {

        // A null store starts nothing and logs nothing.
        if (store != null) {
            // The chosen city must not be null here; its name and the store type are logged before
            // the launch.
            UmengStatsUtil.trackActivityClickInStoreList(CacheProvider.getCategoryCache(activity).getChoosedCity().getCityName(),
                    store.getStoreTypeName());

            Intent intent = new Intent(activity, StoreProductActvity.class);
            intent.putExtra("ivy.store.store", store);
            activity.startActivity(intent);
        }
    }
}
