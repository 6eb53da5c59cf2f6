/*
 * Backs the suggestion list. It keeps its own list of Keyword objects and shows each one's text in
 * a single TextView row. setKeywords swaps in a whole new result and tells the attached list to
 * redraw.
 */
package com.zenvavik.ivy.ui.store.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Keyword;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索建议词适配器
 */
public class AutoCompleteAdapter extends BaseAdapter {
    /**
     * The adapter owns this list. setKeywords copies entries into it, so later changes to the
     * caller's list do not affect the rows.
     */
    private List<Keyword> keywords = new ArrayList<Keyword>();
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    public AutoCompleteAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setKeywords(List<Keyword> keywords) {
        // Clearing and then adding replaces the whole content, and an empty list empties the rows.
        // A null argument makes addAll throw a NullPointerException after the clear has already
        // run.
        this.keywords.clear();
        this.keywords.addAll(keywords);
        notifyDataSetChanged();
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
        // The row id is just the position, so ids do not stay with a keyword across setKeywords
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first time a row is built, it is inflated and its TextView is cached in a ViewHolder
        // stored as the view's tag. A recycled row reads the holder back and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_search_autocomplete, parent, false);
            holder.keywordView = (TextView) convertView.findViewById(R.id.tv_search_keyword);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Keyword keyword = getKeyword(position);
        holder.keywordView.setText(keyword.getKeyword());
        return convertView;
    }

    static class ViewHolder {
        TextView keywordView;
    }
}
