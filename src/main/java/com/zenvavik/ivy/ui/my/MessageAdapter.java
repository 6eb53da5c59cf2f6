/*
 * Lists messages, each row showing its content and its creation time as formatted by DateUtil. The
 * list is held by reference from the constructor, so rows reflect its current contents whenever
 * they are built.
 */
package com.zenvavik.ivy.ui.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Message;
import com.zenvavik.ivy.util.DateUtil;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private List<Message> messages;
	
	public MessageAdapter(List<Message> messages) {
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}
	
	public Message getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MessageViewHolder viewHolder;
		
		// Only a new row inflates the layout and looks up its views; recycled rows reuse the
		// holder kept in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_message, parent, false);
			viewHolder = new MessageViewHolder();
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_message_text);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
			viewHolder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		
		viewHolder.contentView.setText(getMessage(position).getContent());
		viewHolder.timeView.setText(DateUtil.format(getMessage(position).getCreateTime()));
		return convertView;
	}
	
	static class MessageViewHolder {
		TextView contentView;
		TextView timeView;
		Button deleteButton;
	}

}
