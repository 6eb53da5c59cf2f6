/*
 * A single-choice ListView over a flat option list. It reports each tapped option to the
 * registered callback and passes itself as the view, so a listener can tell which option view
 * fired.
 */
package com.zenvavik.common.view.expandview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * Flat option list of a filter tab; a tap selects the option.
 */
public class ExpandTextAdapter<T> extends ListView implements AdapterView.OnItemClickListener {
    private final List<ExpandItem<T>> items;
    private ExpandTabCallbacks.SelectCallback<ExpandItem<T>> selectCallback;

    public ExpandTextAdapter(Context context, List<ExpandItem<T>> items) {
        super(context);
        this.items = items;
        // Single choice keeps the tapped row checked, which highlights the current option.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setAdapter(new ExpandItemAdapter<T>(context, items));
        setOnItemClickListener(this);
    }

    public void setOnSelectListener(ExpandTabCallbacks.SelectCallback<ExpandItem<T>> selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectCallback != null) {
            // The position indexes the same list the adapter was given, so it maps directly to the
            // option.
            selectCallback.onSelect(this, items.get(position));
        }
    }
}
