/*
 * Maps store source names to logo drawables and puts those logos into views. Each key array pairs
 * an ASCII source key at index 0 with a Chinese name at index 1. logoIcons and bigLogoIcons are
 * keyed by index 0 and bigLogoIconsSecond by index 1, so callers must pass the form that matches
 * the map in use. A lookup that finds no entry leaves the view unchanged, and the view-setting
 * methods log exceptions instead of throwing them.
 */
package com.zenvavik.ivy.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Store;

import java.util.HashMap;
import java.util.List;

public class HomeUtils {

    public static final String[] dianpingKeys = {"dianping", "大众"};
    public static final String[] nuomiKeys = {"nuomi", "糯米"};
    public static final String[] meituanKeys = {"meituan", "美团"};
    public static final String[] lashouKeys = {"lashou", "拉手"};
    public static final String[] treebearKeys = {"treebear", "树熊"};
    public static final String[] yinhangKeys = {"yinhang", "银行"};

    private static final String TAG = HomeUtils.class.getSimpleName();
    /**
     * Built with an instance-initializer subclass of HashMap. The maps are public, static and
     * mutable, so a put from anywhere changes the lookups of every caller.
     */
    public static HashMap<String, Integer> logoIcons = new HashMap<String, Integer>() {
        {
            put(dianpingKeys[0], R.drawable.ic_dazhong);
            put(nuomiKeys[0], R.drawable.ic_nuomi);
            put(meituanKeys[0], R.drawable.ic_meituan);
            put(lashouKeys[0], R.drawable.ic_lashou);
            put(treebearKeys[0], R.drawable.ic_store_youmai);
            put(yinhangKeys[0], R.drawable.ic_bank);
        }
    };

    public static HashMap<String, Integer> bigLogoIcons = new HashMap<String, Integer>() {
        {
            put(dianpingKeys[0], R.drawable.ic_dazhong_big);
            put(nuomiKeys[0], R.drawable.ic_nuomi_big);
            put(meituanKeys[0], R.drawable.ic_meituan_big);
            put(lashouKeys[0], R.drawable.ic_lashou_big);
            put(treebearKeys[0], R.drawable.ic_store_youmai_big);
            put(yinhangKeys[0], R.drawable.ic_bank_big);

        }
    };

    public static HashMap<String, Integer> bigLogoIconsSecond = new HashMap<String, Integer>() {
        {
            put(dianpingKeys[1], R.drawable.ic_dazhong_big);
            put(nuomiKeys[1], R.drawable.ic_nuomi_big);
            put(meituanKeys[1], R.drawable.ic_meituan_big);
            put(lashouKeys[1], R.drawable.ic_lashou_big);
            put(treebearKeys[1], R.drawable.ic_store_youmai_big);
            put(yinhangKeys[1], R.drawable.ic_bank_big);

        }
    };

    public static boolean isDianping(String origin) {
        // Compares against the index-1 name, not the ASCII key; null or empty input gives false.
        return !TextUtils.isEmpty(origin) && dianpingKeys[1].equals(origin);
    }

    /**
     * Add source logos to layout
     */
    public static void addSourceLogos(Store storeInfo, LinearLayout sourceContainer, Context context, int maxLength, HashMap<String, Integer> icons) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            List<String> sources = storeInfo.getOriginTypeNames();
            if (CollectionUtils.isEmpty(sources)) {
                return;
            }
            // Tries the first maxLength source names. Names missing from icons add nothing, so the
            // container can end up with fewer than maxLength logos.
            for (int i = 0; i < maxLength; i++) {
                // Inflated without attaching, so the view is added only when an icon is found.
                ImageView iconView = (ImageView) inflater.inflate(R.layout.view_store_logo_source, sourceContainer, false);
                Integer iconId = icons.get(sources.get(i));
                if (iconId != null) {
                    iconView.setImageResource(iconId);
                    sourceContainer.addView(iconView);
                }
            }
        } catch (Exception e) {
            // The exception is logged as a warning and not rethrown, and logos added before it
            // stay in the container.
            Log.w(TAG, e);
        }
    }

    public static void setBigLogo(ImageView iconView, String origin) {
        try {
            // Expects origin in the index-1 form, to match bigLogoIconsSecond.
            Integer iconId = bigLogoIconsSecond.get(origin);
            if (iconId != null) {
                iconView.setImageResource(iconId);
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    public static void setLogo(ImageView iconView, String origin) {
        try {
            // Expects origin in the index-0 form, to match logoIcons.
            Integer iconId = logoIcons.get(origin);
            if (iconId != null) {
                iconView.setImageResource(iconId);
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }
}
