/*
 * Adapts a list of options to rows of the expand_list_item layout, one title per row.
 */
package com.zenvavik.common.view.expandview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvavik.ivy.R;

import java.util.List;

/**
 * Rows of option titles for the option views.
 */
class ExpandItemAdapter<T> extends ArrayAdapter<ExpandItem<T>> {

    ExpandItemAdapter(Context context, List<ExpandItem<T>> items) {
        // The root of this layout must be a TextView, because getView casts each row to one.
        super(context, R.layout.expand_list_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and fills it with toString(); the next line
        // then replaces that text with the title.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
