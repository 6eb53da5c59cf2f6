/*
 * Backs the hot keywords grid. It keeps its own list of Keyword objects and shows each one's text
 * in a TextView cell.
 */
package com.zenvavik.ivy.ui.store.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Keyword;

import java.util.ArrayList;
import java.util.List;

public class KeywordHistoryAdapter extends BaseAdapter {
    private static final String TAG = KeywordHistoryAdapter.class.getSimpleName();
    /**
     * The adapter owns this list, and setKeywords copies into it.
     */
    private List<Keyword> keywords = new ArrayList<Keyword>();

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    public void setKeywords(List<Keyword> keywords) {
        // An empty update is ignored, so the keywords already shown stay. This means setKeywords
        // can never clear the grid, unlike the other adapters.
        if (!CollectionUtils.isEmpty(keywords)) {
            this.keywords.clear();
            this.keywords.addAll(keywords);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    public Keyword getKeyword(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a keyword across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated and its TextView cached in a tag-held ViewHolder. A recycled cell
        // reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_search_history_keyword, parent, false);
            holder = new ViewHolder();
            holder.keywordView = (TextView) convertView.findViewById(R.id.tv_history_keyword);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.keywordView.setText(getKeyword(position).getKeyword());
        return convertView;
    }

    static class ViewHolder {
        TextView keywordView;
    }
}
