/*
 * Message list screen. onCreate binds the SwipeListView, and loadMessages sends the message list
 * request with the stored token and session id, with results going to MessageCallback. The request
 * object is created on the first load and would be reused if loadMessages ran again, each time
 * with a fresh parameter set.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Bundle;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.local.AccountCache;
import com.zenvavik.ivy.httpapi.request.impl.account.GetMessageListRequest;
import com.zenvavik.ivy.view.SwipeListView;

/**
 * 我的消息-活动页。
 */
public class MessageActivity extends ToolBarActivity {
    SwipeListView messageList;
    MessageAdapter messageAdapter;

    private GetMessageListRequest messageRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setTitleMode(getString(R.string.title_message), -2);

        initViews();
    }

    private void initViews() {
        messageList = (SwipeListView) findViewById(R.id.swipelv_message);

        loadMessages();
    }

    private void loadMessages() {
        if (messageRequest == null) {
            messageRequest =
                    new GetMessageListRequest(getApplicationContext(), new MessageCallback(this));
        }
        GetMessageListRequest.RequestParam param = new GetMessageListRequest.RequestParam();
        AccountCache accountCache = new AccountCache(getApplicationContext());
        // Requires a stored login result; both values come from it.
        param.setAccessToken(accountCache.getLoginResult().getAccessToken());
        param.setSessionId(accountCache.getLoginResult().getSessionId());
        param.setMethodName("ivy.user.message.list");
        messageRequest.setParam(param);
        messageRequest.execute();
    }
}
