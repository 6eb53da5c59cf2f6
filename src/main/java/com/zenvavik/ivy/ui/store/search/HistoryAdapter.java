/*
 * Backs the search history list. It keeps its own list of plain strings and shows each one in a
 * single TextView row. setWords replaces the content, and clear empties it.
 */
package com.zenvavik.ivy.ui.store.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvavik.ivy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史词适配器
 */
public class HistoryAdapter extends BaseAdapter {
    private static final String TAG = HistoryAdapter.class.getSimpleName();
    /**
     * The adapter owns this list. Callers' lists are copied in, not kept.
     */
    private List<String> words = new ArrayList<String>();

    @Override
    public Object getItem(int position) {
        return getWord(position);
    }

    /**
     * Replaces all rows. A null list throws a NullPointerException after the clear has already
     * run.
     */
    public void setWords(List<String> words) {
        this.words.clear();
        this.words.addAll(words);
        notifyDataSetChanged();
    }

    /**
     * Only empties the rows on screen. The stored history is cleared separately by
     * ClearHistoryClickListener.
     */
    public void clear() {
        words.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    public String getWord(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a word across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its TextView cached in a tag-held ViewHolder. A recycled row
        // reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_search_history_searchlist, parent, false);
            holder = new ViewHolder();
            holder.wordView = (TextView) convertView.findViewById(R.id.tv_history_word);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.wordView.setText(getWord(position));
        return convertView;
    }

    static class ViewHolder {
        TextView wordView;
    }
}
