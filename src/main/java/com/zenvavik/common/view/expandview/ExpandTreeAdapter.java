/*
 * Two ListViews of equal width side by side: the left one lists the top options and the right one
 * shows the children of the top option tapped last. One click listener serves both lists and tells
 * them apart by the AdapterView it receives. The right adapter wraps the children field itself, so
 * the right column is updated by refilling that list and notifying the adapter.
 */
package com.zenvavik.common.view.expandview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level option view of a filter tab: top options on the left, the sub options of the tapped
 * one on the right. A sub option, or a top option without sub options, is selected.
 */
public class ExpandTreeAdapter<T> extends LinearLayout implements AdapterView.OnItemClickListener {
    private final List<ExpandItem<T>> items;
    /**
     * The backing list of the right column; it is cleared and refilled but never replaced, so the
     * adapter keeps pointing at it.
     */
    private final List<ExpandItem<T>> children = new ArrayList<>();
    private final ListView parentList;
    private final ExpandItemAdapter<T> childAdapter;
    private ExpandTabCallbacks.SelectCallback<ExpandItem<T>> selectCallback;

    public ExpandTreeAdapter(Context context, List<ExpandItem<T>> items) {
        super(context);
        this.items = items;
        setOrientation(HORIZONTAL);
        parentList = addList(context, new ExpandItemAdapter<T>(context, items));
        childAdapter = new ExpandItemAdapter<T>(context, children);
        addList(context, childAdapter);
    }

    private ListView addList(Context context, ExpandItemAdapter<T> adapter) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Width 0 with weight 1 splits the width evenly between the two lists.
        addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    public void setOnSelectListener(ExpandTabCallbacks.SelectCallback<ExpandItem<T>> selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExpandItem<T> item;
        // Example of a top-option tap: an option with children [A, B] fills the right column with
        // A and B and selects nothing, while an option with an empty children list clears the
        // right column and is selected itself.
        if (parent == parentList) {
            item = items.get(position);
            children.clear();
            // Every top option needs a non-null children list, empty when it has none.
            children.addAll(item.getChildren());
            childAdapter.notifyDataSetChanged();
            if (!children.isEmpty()) {
                return;
            }
        } else {
            item = children.get(position);
        }
        if (selectCallback != null) {
            selectCallback.onSelect(this, item);
        }
    }

    /**
     * The top or sub option with this title, or null.
     */
    public ExpandItem<T> findItem(String name) {
        // A top option is checked before its children, so if a top option and a later child share
        // a title, the top option is returned. Titles are compared exactly and must be non-null.
        for (ExpandItem<T> item : items) {
            if (item.getTitle().equals(name)) {
                return item;
            }
            for (ExpandItem<T> child : item.getChildren()) {
                if (child.getTitle().equals(name)) {
                    return child;
                }
            }
        }
        return null;
    }
}
