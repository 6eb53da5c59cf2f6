/*
 * List adapter that shows a store's offers as one list made of three blocks: autotrophic entries
 * first, then banks, then products. appendData adds each part of a StoreProducts result to the end
 * of its own block, so later pages grow each block, not just the list's tail. getItem and
 * getItemViewType map a flat position onto the blocks by subtracting the sizes of the earlier
 * blocks. getView inflates one of four row layouts and tags it with a holder; the first product
 * row uses its own layout. All images load through the CategoryCache image loader.
 */
package com.zenvavik.ivy.ui.store;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.RoundedNetworkImageView;
import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.entity.Autotrophic;
import com.zenvavik.ivy.entity.Bank;
import com.zenvavik.ivy.entity.Product;
import com.zenvavik.ivy.httpapi.request.result.StoreProducts;
import com.zenvavik.ivy.ui.home.HomeUtils;

import java.util.ArrayList;
import java.util.List;

class ProductListAdapter extends BaseAdapter implements View.OnTouchListener {

    private static final String TAG = ProductListAdapter.class.getSimpleName();

    /**
     * The three lists are never null. Together they cover positions 0 to getCount()-1 in the order
     * autotrophics, banks, products.
     */
    private List<Product> products;

    private List<Autotrophic> autotrophics;

    private List<Bank> banks;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Supplies the image loader for every network image in every row type.
     */
    private CategoryCache imageProvider;

    ProductListAdapter(Context context) {
        this.context = context;
        this.imageProvider = CacheProvider.getCategoryCache(context);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        products = new ArrayList<>();
        banks = new ArrayList<>();
        autotrophics = new ArrayList<>();
    }

    /**
     * A null result changes nothing, and a null sublist is treated as empty. Example: with 2
     * autotrophics and 3 banks shown, appending 1 autotrophic puts it at position 2 and moves
     * every bank and product down by one.
     */
    public void appendData(StoreProducts data) {

        if (data != null) {
            autotrophics.addAll(CollectionUtils.emptyIfNull(data.getAutotrophicList()));
            banks.addAll(CollectionUtils.emptyIfNull(data.getBankList()));
            products.addAll(CollectionUtils.emptyIfNull(data.getProductList()));
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The total of all three blocks; getItem and getItemViewType assume positions below this
        // count.
        return products.size() + banks.size() + autotrophics.size();
    }

    @Override
    public Object getItem(int position) {

        // Example with 2 autotrophics and 3 banks: position 1 is autotrophic 1, position 4 is bank
        // 2 (4-2), position 6 is product 1 (6-3-2). The result is null only for a position at or
        // past getCount().
        Object item = null;
        if (position < autotrophics.size()) {
            item = autotrophics.get(position);
        } else if (position - autotrophics.size() < banks.size()) {
            int targetPosition = position - autotrophics.size();
            item = banks.get(targetPosition);
        } else if(position - banks.size()- autotrophics.size() < products.size()) {
            int targetPosition = position - banks.size() - autotrophics.size();
            item = products.get(targetPosition);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes whenever appendData grows an earlier
        // block.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The list recycles rows by the type from getItemViewType, so a non-null convertView was
        // built for this same type and its tag holds the matching holder.
        int type = getItemViewType(position);
        if (convertView == null) {
            ProductHolder pHolder;
            BankHolder bHolder;
            AutotrophicHolder aHolder;
            // Types 3 and 2 both use ProductHolder and differ only in layout, so the first product
            // row can look different from the rest.
            switch (type) {
                 case 3:
                    convertView = inflater.inflate(R.layout.listview_item_product, parent, false);
                    pHolder = createProductHolder(convertView);
                    convertView.setTag(pHolder);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.listview_item_hot_product, parent, false);
                    pHolder = createProductHolder(convertView);
                    convertView.setTag(pHolder);
                    break;
                // Bank and autotrophic rows look up their views inline, each layout with its own
                // ids for logo and subtitle.
                case 1:
                    convertView = inflater.inflate(R.layout.listview_item_bank, parent, false);
                    bHolder = new BankHolder();
                    bHolder.logoView = (RoundedNetworkImageView) convertView.findViewById(R.id.net_iv_bank_logo);
                    bHolder.discountView = (TextView) convertView.findViewById(R.id.iv_receive_discount);
                    bHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    bHolder.subTitleView = (TextView) convertView.findViewById(R.id.tv_bank_subTitle);
                    convertView.setTag(bHolder);
                    break;
                case 0:
                    convertView = inflater.inflate(R.layout.listview_item_autotrophic, parent, false);
                    aHolder = new AutotrophicHolder();
                    aHolder.logoView = (RoundedNetworkImageView) convertView.findViewById(R.id.net_iv_autotrophic_logo);
                    aHolder.discountView = (TextView) convertView.findViewById(R.id.iv_receive_discount);
                    aHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    aHolder.subTitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);
                    convertView.setTag(aHolder);
                    break;
            }
        }

        // Binding runs for new and recycled rows alike, so a reused row shows this position's
        // data.
        if (type == 0) {
            Autotrophic autotrophic = (Autotrophic) getItem(position);
            AutotrophicHolder aHolder = (AutotrophicHolder) convertView.getTag();
            aHolder.logoView.setImageUrl(autotrophic.getImage(), imageProvider.getImageLoader());
            aHolder.titleView.setText(autotrophic.getTitle());
            aHolder.subTitleView.setText(autotrophic.getSubTitle());
        }else if (type == 1) {
            Bank bank = (Bank) getItem(position);
            BankHolder bHolder = (BankHolder) convertView.getTag();
            bHolder.logoView.setImageUrl(bank.getImage(), imageProvider.getImageLoader());
            bHolder.titleView.setText(bank.getTitle());
            bHolder.subTitleView.setText(bank.getSubTitle());
        }else if (type ==3 || type == 2) {
            Product product = (Product) getItem(position);

            ProductHolder pHolder = (ProductHolder) convertView.getTag();
            pHolder.logoView.setImageUrl(product.getMainPic(), imageProvider.getImageLoader());
            pHolder.titleView.setText(product.getTitle());
            pHolder.subTitleView.setText(product.getSubTitle());
            // Both prices get a yuan sign prefix; the old price shows struck through because of
            // the paint flags set in createProductHolder.
            pHolder.unitPriceView.setText("¥" + product.getUnitPrice());
            pHolder.oldPriceView.setText("¥" + product.getOldPrice());

            // The discount must not be null here. A value of "0折" hides the badge but keeps its
            // space, since INVISIBLE is used, not GONE.
            if (product.getDiscount().equals("0折")) {
                pHolder.discountView.setVisibility(View.INVISIBLE);
            } else {
                pHolder.discountView.setVisibility(View.VISIBLE);
                pHolder.discountView.setText(product.getDiscount());
            }

            HomeUtils.setBigLogo(pHolder.originTypeView, product.getOriginTypeName());
        }
        return convertView;
    }

    /**
     * Serves both product layouts, so both must contain these ids. setFlags replaces all of the
     * paint's flags with strike-through plus anti-aliasing.
     */
    private ProductHolder createProductHolder(View convertView) {
        ProductHolder pHolder = new ProductHolder();
        pHolder.logoView = (RoundedNetworkImageView) convertView.findViewById(R.id.iv_product_logo);
        pHolder.logoView.setDefaultImageResId(R.drawable.store_default);
        pHolder.titleView = (TextView) convertView.findViewById(R.id.tv_product_title);
        pHolder.subTitleView = (TextView) convertView.findViewById(R.id.tv_product_subTitle);
        pHolder.originTypeView = (ImageView) convertView.findViewById(R.id.iv_product_originTypeName);
        pHolder.unitPriceView = (TextView) convertView.findViewById(R.id.tv_product_unitPrice);
        pHolder.oldPriceView = (TextView) convertView.findViewById(R.id.tv_product_oldPrice);
        pHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        pHolder.discountView = (TextView) convertView.findViewById(R.id.tv_product_discount);
        return pHolder;
    }

    @Override
    public int getViewTypeCount() {
        // Four types: 0 autotrophic, 1 bank, 2 first product, 3 every later product.
        // getItemViewType must stay within 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 autotrophics and 3 banks: positions 0 to 1 give 0, positions 2 to 4 give
        // 1, position 5 gives 2, and 6 and up give 3. When both earlier blocks are empty, position
        // 0 is type 2.
        if (position < autotrophics.size()) {
            return 0;
        } else if (position >= autotrophics.size() && position < banks.size() + autotrophics.size()) {
            return 1;
        } else if (position == autotrophics.size() + banks.size()){
            return 2;
        }
        return 3;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports a touch as handled only for ACTION_DOWN; every other action returns false and
        // goes on to the view's own handling.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Keeps a product row's views so that a recycled row needs no new findViewById calls.
     */
    static class ProductHolder {
        RoundedNetworkImageView logoView;
        TextView titleView;
        TextView subTitleView;
        ImageView originTypeView;
        TextView discountView;
        TextView unitPriceView;
        TextView oldPriceView;
    }

    /**
     * A bank row's views, looked up once when the row is inflated.
     */
    static class BankHolder {
        RoundedNetworkImageView logoView;
        TextView titleView;
        TextView subTitleView;
        TextView discountView;
    }

    static class AutotrophicHolder {
        RoundedNetworkImageView logoView;
        TextView titleView;
        TextView subTitleView;
        TextView discountView;
    }
}
