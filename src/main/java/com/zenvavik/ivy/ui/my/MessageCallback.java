/*
 * After a successful message request, wraps the response's message list in a new MessageAdapter
 * and installs it on the activity's list. This replaces any earlier adapter and its rows.
 */
package com.zenvavik.ivy.ui.my;

import com.zenvavik.ivy.entity.Message;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.Messages;

import java.util.List;

class MessageCallback extends RequestCallback<Messages>{
	final MessageActivity activity;
	MessageCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Messages responseResult) {
		List<Message> messages = responseResult.getMessageList();
		activity.messageAdapter = new MessageAdapter(messages);
		activity.messageList.setAdapter(activity.messageAdapter);
	}
}
