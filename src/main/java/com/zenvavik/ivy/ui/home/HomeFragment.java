/*
 * Drives the home screen: it shows the chosen city or district, starts loads through
 * HomeDataLoader, and redraws sections when results arrive as messages on HomeHandler. City and
 * district choices from CityPopup also come back as handler messages; they write the choice to
 * CategoryCache and call updateCityDisplay to reload everything. When a location fix reports a
 * city other than the chosen one, checkCityChanged holds back the store load and asks the user
 * through CityChangePopup. The handler, loader and cache are created in createContentView, and the
 * other methods use them after it has run.
 */
package com.zenvavik.ivy.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvavik.ivy.BaseFragment;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.cache.local.StoreHistory;
import com.zenvavik.ivy.entity.City;
import com.zenvavik.ivy.entity.CityDistrict;
import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.ui.UmengStatsUtil;
import com.zenvavik.ivy.ui.city.CityActivity;
import com.zenvavik.ivy.ui.home.custom.CustomProgramView;
import com.zenvavik.ivy.ui.home.data.HomeDataLoader;
import com.zenvavik.ivy.ui.setting.SettingActivity;
import com.zenvavik.ivy.ui.store.StoreListActivity;
import com.zenvavik.ivy.ui.store.search.SearchActivity;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    public static final int MSG_UPDATE_PROGRAM = 5;
    public static final int MSG_UPDATE_STORES = 6;
    public static final int MSG_UPDATE_PROGRAM_THREE = 7;
    public static final int MSG_UPDATE_GROUP_BUY_STATS = 8;
    /**
     * These codes are also sent by CityPopup's listeners, so they must stay distinct from the
     * loader's codes 5 to 8.
     */
    static final int MSG_REQUEST_CHANGE_CITY = 1;
    static final int MSG_REQUEST_CHOOSE_CITY_DISTRICT = 0;
    /**
     * Request code for CityActivity; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CHOOSE_CITY = 10;

    private TextView cityText;
    private TextView groupStatsText;
    private Handler handler;
    private CategoryCache cityDataManager;
    /**
     * Application context rather than the activity, taken in createContentView and shared with the
     * popups and with CityChangeDialogListener.
     */
    Context context;
    /**
     * Package-private because CityChangeDialogListener and RefreshListener call the loader
     * directly.
     */
    HomeDataLoader dataLoader;
    private PullToRefreshScrollView refreshScrollView;
    private Toolbar toolbar;
    private HomeViewBinder viewBinder;
    /**
     * Last city reported by onLocated. It is null until the first fix, and while it is null
     * checkCityChanged never fires.
     */
    private City city;
    /**
     * Restarted by onDialogDismissed. checkCityChanged compares cities only when
     * ElapsedTimer.isTimedOut reports this tracker as timed out.
     */
    private ElapsedTimer cityLocationTracker;
    private CustomProgramView customProgramView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroy; while registered, EventBus delivers
        // StoreHistoryBase events to onEventMainThread.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home1, container, false);
        context = getActivity().getApplicationContext();
        // The handler and loader must exist before initViews, because HomeViewBinder receives the
        // loader. refreshCity must come after initViews, because updateCityDisplay writes
        // cityText.
        handler = new HomeHandler(this);
        cityDataManager = CacheProvider.getCategoryCache(context);
        dataLoader = new HomeDataLoader(context, handler);
        cityLocationTracker = new ElapsedTimer();

        initViews(root);
        refreshCity(context);
        return root;
    }

    /**
     * Init views
     */
    private void initViews(View root) {
        initRefresh(root);

        cityText = (TextView) root.findViewById(R.id.tv_city);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar_top);
        groupStatsText = (TextView) root.findViewById(R.id.tv_groupon_stats);

        root.findViewById(R.id.imagecontainer_city).setOnClickListener(this);
        root.findViewById(R.id.tv_Setting).setOnClickListener(this);
        root.findViewById(R.id.layout_searchbar).setOnClickListener(this);
        root.findViewById(R.id.basecontainer_store_type1).setOnClickListener(this);
        root.findViewById(R.id.basecontainer_store_type2).setOnClickListener(this);
        root.findViewById(R.id.basecontainer_store_type3).setOnClickListener(this);
        root.findViewById(R.id.basecontainer_store_type4).setOnClickListener(this);

        TextView type1Text = (TextView) root.findViewById(R.id.tv_store_type1);
        TextView type2Text = (TextView) root.findViewById(R.id.tv_store_type2);
        TextView type3Text = (TextView) root.findViewById(R.id.tv_store_type3);
        TextView type4Text = (TextView) root.findViewById(R.id.tv_store_type4);

        // These labels are the same category strings passed to StoreListActivity.start in onClick,
        // so a change to one must be made to both.
        type1Text.setText("美食");
        type2Text.setText("休闲娱乐");
        type3Text.setText("丽人");
        type4Text.setText("其他");

        ViewGroup sectionContainer = (ViewGroup) root.findViewById(R.id.placeholder_home);
        // Binder for the nearby, hot, interested-store and program sections, which the handler and
        // the EventBus callback fill.
        viewBinder = new HomeViewBinder(this, dataLoader, sectionContainer);
        customProgramView = new CustomProgramView((ViewGroup) root.findViewById(R.id.placeholder_custom_activity_in_home));
    }

    /**
     * Init pull refresh view
     */
    private void initRefresh(View root) {
        refreshScrollView = (PullToRefreshScrollView) root.findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Skips the load when checkCityChanged has just opened the city-change dialog; the dialog's
     * listener then loads stores or switches city itself.
     */
    public void refreshStores(boolean absoluteRefresh) {
        if (!checkCityChanged()) {
            dataLoader.loadStores(this, absoluteRefresh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent leaves the display as it is, and resultCode is not checked.
        if (data == null) {
            return;
        }

        // City changed
        if (requestCode == REQUEST_CHOOSE_CITY) {
            // Rereads the cached choice and reloads every section.
            updateCityDisplay();
        }
    }

    /**
     * Refresh City information
     */
    private void refreshCity(final Context context) {
        // The display and the loads use the cached choice at once, while requestLocation may later
        // report a different city through onLocated.
        updateCityDisplay();
        requestLocation();
    }

    public void updateCityDisplay() {
        // The pair's city must be non-null, since its name is read on both branches. A non-null
        // district must carry a non-null district id.
        Pair<City, CityDistrict> cityInUse = cityDataManager.getCityAndDistrict();

        if (cityInUse.second != null) {
            String districtId = cityInUse.second.getDistrictId();
            String cityId = cityInUse.second.getCityId();
            String districtName = cityInUse.second.getDistrictName();
            // A district whose id equals its city id stands for the whole city. With ids "A" and
            // "A" the city name shows; with "B" and "A" the district name shows.
            String displayName = districtId.equals(cityId) ? cityInUse.first.getCityName() : districtName;
            cityText.setText(displayName);
        } else {
            cityText.setText(cityInUse.first.getCityName());
        }

        UmengStatsUtil.updatePageProperty("city", cityInUse.first.getCityName());
        // Every city update triggers these loads in this order; of them, refreshStores alone may
        // skip its load.
        dataLoader.loadSearchHint(this);
        refreshStores(false);
        dataLoader.loadTopPrograms(this);
    }

    /**
     * Check if city changed, if city has been changed, stored loaded will abort, show a dialog to alert users
     *
     * @return true if the located city differs from the chosen one
     */
    private boolean checkCityChanged() {
        // Returns true only when all three hold: the tracker has timed out, a located city exists,
        // and that city differs by equals from the cached chosen city. In that case it also shows
        // the dialog.
        if (ElapsedTimer.isTimedOut(cityLocationTracker) && this.city != null) {
            CategoryCache categoryCache = CacheProvider.getCategoryCache(context);
            City cityInUse = categoryCache.getChoosedCity();

            // City changed in background
            if (!this.city.equals(cityInUse)) {
                showCityChangeDialog(this.city);
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * The MainThread suffix is EventBus's convention for delivery on the UI thread. Each event
     * rebuilds the interested-store section from the loader.
     */
    public void onEventMainThread(StoreHistory.StoreHistoryBase event) {
        viewBinder.showInterestedStores(dataLoader.getRecommendedStores());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_searchbar:
                SearchActivity.start(getActivity());
                UmengStatsUtil.trackSearchClickInHome();
                break;
            case R.id.basecontainer_store_type1:
                StoreListActivity.start(getActivity(), "美食");
                break;
            case R.id.basecontainer_store_type2:
                StoreListActivity.start(getActivity(), "休闲娱乐");
                break;
            case R.id.basecontainer_store_type3:
                StoreListActivity.start(getActivity(), "丽人");
                break;
            case R.id.basecontainer_store_type4:
                StoreListActivity.start(getActivity(), "其他");
                break;
            case R.id.imagecontainer_city:
                showCityPicker();
                break;
            case R.id.tv_Setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Show district picker popup
     */
    private void showCityPicker() {
        // Creates a new popup per tap and gives it the handler, so its listeners can post choices
        // back here.
        CityPopup popup = new CityPopup(context, handler);
        popup.showAtCenter(cityText);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops queued messages so that none reaches a destroyed view hierarchy. The weak
        // reference in HomeHandler covers the case of a fragment already collected.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onLocated(AMapLocation currentLocation, City city) {
        super.onLocated(currentLocation, city);
        // Kept for the next checkCityChanged and not applied to the display here.
        this.city = city;
    }

    private void showCityChangeDialog(City city) {
        final CityChangePopup dialog = new CityChangePopup(context);
        dialog.showWithCityName(city.getCityName());
        dialog.showAtCenter(cityText);
        // The listener is set after the popup is shown; until then the popup's listeners find it
        // null and ignore events.
        dialog.setChangeCityListener(new CityChangeDialogListener(this, city, dialog));
    }

    public void onDialogDismissed(CityChangePopup dialog) {
        dialog.dismiss();
        // Restarting the tracker resets what ElapsedTimer.isTimedOut measures for the next
        // checkCityChanged.
        cityLocationTracker.setStartTime(System.currentTimeMillis());
    }

    /**
     * A handler holding a weak reference to the home fragment
     */
    private static class HomeHandler extends Handler {
        /**
         * Weak, so queued messages do not keep the fragment reachable after it is gone.
         */
        private WeakReference<HomeFragment> fragmentRef;

        public HomeHandler(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case MSG_REQUEST_CHOOSE_CITY_DISTRICT:
                    // Sent by DistrictItemClickListener. The choice is saved before
                    // updateCityDisplay rereads it.
                    CityDistrict district = (CityDistrict) msg.obj;
                    if (district == null) {
                        break;
                    }
                    fragment.cityDataManager.setChoosedDistrict(district);
                    fragment.updateCityDisplay();
                    break;
                case MSG_REQUEST_CHANGE_CITY:
                    // Sent by ChangeCityClickListener; the result comes back in onActivityResult
                    // under REQUEST_CHOOSE_CITY.
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), CityActivity.class), REQUEST_CHOOSE_CITY);
                    break;
                case MSG_UPDATE_PROGRAM:
                    // msg.obj must hold a Program.
                    Program customProgram = (Program) msg.obj;
                    fragment.customProgramView.bind(customProgram);
                    break;
                case MSG_UPDATE_STORES:
                    fragment.refreshScrollView.onRefreshComplete();
                    // msg.obj must be an Integer page number. Page 1 or lower fills the nearby
                    // section, and later pages fill the hot section. The pull-refresh spinner ends
                    // either way.
                    int page = (Integer) msg.obj;
                    if (page <= 1) {
                        fragment.viewBinder.showNearbyStores(fragment.dataLoader.getStores());
                    } else {
                        fragment.viewBinder.showHotStores(fragment.dataLoader.getStores());
                    }
                    break;
                case MSG_UPDATE_PROGRAM_THREE:
                    // The sender must put the three programs into the message's data bundle under
                    // exactly these keys.
                    Bundle bundle = msg.getData();
                    Program topProgram = (Program) bundle.get("topProgram");
                    Program leftProgram = (Program) bundle.get("leftProgram");
                    Program rightProgram = (Program) bundle.get("rightProgram");
                    fragment.viewBinder.showPrograms(topProgram, leftProgram, rightProgram);
                    break;
                case MSG_UPDATE_GROUP_BUY_STATS:
                    // msg.obj must hold the text to display.
                    String stats = (String) msg.obj;
                    fragment.groupStatsText.setText(stats);
                    break;
                default:
                    break;
            }
        }
    }
}
