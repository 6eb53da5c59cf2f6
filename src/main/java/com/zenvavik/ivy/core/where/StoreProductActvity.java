/*
 * Store page: it reads a Store from the "ivy.store.store" extra, fills the header with the store's
 * image, name, distance, address and open state, and requests the store's products under the
 * "ivy.request.store.page" tag so that onRequestDestroyed can cancel them. Package-level static
 * helpers start a ProductTask thread, open ProductDetailActvity, show a two-action popup for a
 * product, or report a browse. Each browse adds the store to local history, posts a BrowsedEvent
 * and sends the store, product and device ids to the server. openStore logs an analytics hit and
 * then starts this activity.
 */
package com.zenvavik.ivy.core.where;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.a_2;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;
import com.ut.mini.UTTracker;
import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.base.ToolBarActivity;
import com.zenvavik.ivy.data.AppSettings;
import com.zenvavik.ivy.data.event.BrowsedEvent;
import com.zenvavik.ivy.entity.GpsLocation;
import com.zenvavik.ivy.entity.Product;
import com.zenvavik.ivy.entity.Store;
import com.zenvavik.ivy.http.request.RequestBuilder;
import com.zenvavik.ivy.http.request.RequestManager;
import com.zenvavik.ivy.http.request.impl.GetStoreProductRequest;
import com.zenvavik.ivy.http.request.impl.appreport.PostBrowsedProductRequest;
import com.zenvavik.ivy.view.NotRollListView;

import java.text.DecimalFormat;

public class StoreProductActvity extends ToolBarActivity {
	
	private GetStoreProductRequest storeProductRequest;
	ProductListAdapter adapter;
	
	NotRollListView listView;
	/**
	 * Holds the application context, not the activity; it is used for the adapter, for strings and
	 * for the request manager.
	 */
	Context context;
	private Store store;
	private LinearLayout networkTipLayout;
	/** 商铺图片 */
	private ImageView storeImage;
	/** 商铺名称 */
	private TextView nameText;
	/** 商铺距离 */
	private TextView distanceText;
	/** 商铺地址 */
	private TextView addressText;
	/** 商铺状态（营业或歇业） */
    private TextView stateText;

	
	public static final String TAG = StoreProductActvity.class.getSimpleName();

	/** Runs a {@link ProductTask} for the product on a new thread. */
	static void startProductTask(StoreProductActvity activity, Handler handler, Product product) {
		// Each call starts a fresh thread; the task is given the handler along with the activity
		// and the product.
		ProductTask task = new ProductTask(activity, product, handler);
		new Thread(task).start();
	}

	/** Records the browse and opens the product's detail page. */
	static void openProductDetail(StoreProductActvity activity, Product product) {
		// The browse is reported before the detail screen starts, and the product travels as a
		// Serializable extra under the key that ProductDetailActvity reads.
		activity.recordBrowse(product);
		Intent intent = new Intent(activity, ProductDetailActvity.class);
		intent.putExtra("ivy.store.product", product);
		activity.startActivity(intent);
	}

	/** Shows a centered popup with two actions for the product. */
	static void showProductPopup(StoreProductActvity activity, String text, Product product) {
		View popupView = View.inflate(activity.getApplicationContext(), 2130903223, null);
		TextView firstAction = (TextView) popupView.findViewById(2131296769);
		TextView secondAction = (TextView) popupView.findViewById(2131296770);
		ProductPopup popup = new ProductPopup(popupView);
		// The listeners are attached after the popup is shown; both receive the popup so they can
		// act on it, and the first one also gets the text.
		popup.showAtLocation(activity.listView, Gravity.CENTER, 0, 0);
		firstAction.setOnClickListener(new PopupLinkClickListener(activity, product, text, popup));
		secondAction.setOnClickListener(new PopupProductClickListener(activity, product, popup));
	}

	static void reportBrowse(StoreProductActvity activity, Product product) {
		activity.recordBrowse(product);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storeproduct);
		
		
		context = this.getApplicationContext();
		
		listView = (NotRollListView) this.findViewById(R.id.store_product_list);
		listView.setFocusable(false);
		networkTipLayout = (LinearLayout) findViewById(R.id.store_product_no_network_view);
        storeImage = (ImageView) findViewById(R.id.pstore_info_pic);
        nameText = (TextView) findViewById(R.id.pstore_info_name);
        distanceText = (TextView) findViewById(R.id.pstore_distance);
        addressText = (TextView) findViewById(R.id.pstore_info_address);
        stateText = (TextView) findViewById(R.id.pstore_state);
        
        
        Intent intent = this.getIntent();
        Store store = (Store) intent.getSerializableExtra("ivy.store.store");
        if(store != null) {
        	this.store = store;
        	GpsLocation loc = a_2.j(this);
        	// Distance is computed only when a location is known and the store allows its distance
        	// to be shown; otherwise the state label is hidden.
        	if(!loc.isEmpty()&&!store.isDistanceHidden()) {
        	    stateText.setVisibility(View.VISIBLE);
            	// The store's coordinates are strings parsed here; a non-numeric value throws
            	// NumberFormatException.
            	double storeLat = Double.parseDouble(this.store.getLatitude());
            	double storeLng = Double.parseDouble(this.store.getLongitude());
            	
            	double lat = loc.getLatitude();
            	double lng = loc.getLongitude();
            	
            	float distance = AMapUtils.calculateLineDistance(new LatLng(lat,lng), new LatLng(storeLat,storeLng));
            	// The pattern "#" rounds to a whole number with no grouping separators, so the
            	// result fits parseInt; for example, 1234.6 metres becomes "1235".
            	String distanceText = new DecimalFormat("#").format(distance);
            	store.setDistance(Integer.parseInt(distanceText));
        	} else {//无法获取定位，不显示歇业或营业中
        	    stateText.setVisibility(View.INVISIBLE);
        	}
        	String title = store.getTitle();
        	if(!TextUtils.isEmpty(title)) {
        		// Titles longer than 13 characters are cut to their first 13 characters followed
        		// by "...", so a 20-character title shows 13 characters and the ellipsis.
        		if(title.length() > 13) {
        			title = title.substring(0, 13) + "...";
        		}
        		this.setTitle(title);
        	}
        	
        	adapter = new ProductListAdapter(context);
        	listView.setAdapter(adapter);
        	listView.setOnItemClickListener(new StoreItemClickListener(this));
        	if (store != null) {
                String avatarUrl = store.getImageUrl();
                Glide.with(this).load(avatarUrl).centerCrop().placeholder(R.drawable.store_product_pic).into(storeImage);
                nameText.setText(store.getName());
                // Shows the distance set above, or whatever value the store already carried when
                // no distance was computed.
                distanceText.setText(store.getDistance() + getString(R.string.common_city_distance_meter));
                addressText.setText(store.getAddress());
                stateText.setText(store.getState());
                
            }
        	
        	String storeId = store.getId();
        	if(!TextUtils.isEmpty(storeId)) {
        		// The request object is created once and then reused for this activity.
        		if(storeProductRequest == null) {
        			storeProductRequest = new GetStoreProductRequest(StoreProductActvity.this,new StoreProductCallback(StoreProductActvity.this));
        		}
        		GetStoreProductRequest.RequestParam param = new GetStoreProductRequest.RequestParam();
        		// The param is attached before its store id is filled in; the id is in place
        		// before execute runs.
        		storeProductRequest.setParam(param);
        		param.setStoreId(storeId);
        		// Shows a loading message and runs on the shared RequestManager queue under the
        		// store page tag, the same tag that onRequestDestroyed cancels.
        		RequestBuilder
        				.with(storeProductRequest)
        				.setLoadingMessage(context.getString(R.string.common_msg_loading))
        				.build().execute(RequestManager.getInstance(context), "ivy.request.store.page");
        	}
        }
        // The network banner reflects the connection state once, at creation; no receiver here
        // updates it later.
        if (!a_2.e(this.getApplicationContext())) {
            networkTipLayout.setVisibility(View.VISIBLE);
        } else {
            networkTipLayout.setVisibility(View.GONE);
        }
	}

	/**
	 * 上报浏览行为
	 */
	private void recordBrowse(Product product) {
		Context context = this.getApplicationContext();
		
		AppSettings dataManager = AppSettings.getInstance(context);
		// The history entry and the report both use the store this page was opened with, and the
		// store is added again for every browsed product.
		dataManager.getBrowseHistory().add(store);
        de.greenrobot.event.EventBus.getDefault().post(new BrowsedEvent());
        String storeId = store.getId();
        String productId = product.getId();
        String deviceId = DeviceInfo.getDeviceId(context);
		PostBrowsedProductRequest request = new PostBrowsedProductRequest(context);
		PostBrowsedProductRequest.PostParam param = new PostBrowsedProductRequest.PostParam();
		param.setStoreId(storeId);
		param.setProductId(productId);
		param.setDeviceId(deviceId);
		request.setPostParam(param);
		request.execute();
	}

    public static void openStore(Activity activity, Store store) {
        if (store != null) {
        	// City and store type go onto the custom hit; the hit is sent only when a default
        	// tracker exists, but navigation happens either way.
        	String city = AppSettings.getInstance(activity).getCityInfo().getCityName();
    		String type = store.getType();
    		UTHitBuilders.UTCustomHitBuilder uTCustomHitBuilder = new UTHitBuilders.UTCustomHitBuilder("ivy_click_activity_in_storelist");
    		uTCustomHitBuilder.setEventPage(UTPageHitHelper.getInstance().getCurrentPage());
    		uTCustomHitBuilder.setProperty("city", city);
    		uTCustomHitBuilder.setProperty("type", type);
    		UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
    		if(tracker != null) {
    			tracker.send(uTCustomHitBuilder.build());
    		}

            Intent intent = new Intent(activity, StoreProductActvity.class);
            intent.putExtra("ivy.store.store", store);
            activity.startActivity(intent);
        }
    }
    
    @Override
    protected final void onRequestDestroyed(RequestQueue requestQueue) {
        // Cancels the product request started in onCreate, along with anything else carrying the
        // same tag.
        requestQueue.cancelAll("ivy.request.store.page");
    }
}
