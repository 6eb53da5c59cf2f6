/*
 * Screen to change the password of the signed-in account, given the old one. The confirm button
 * goes to UpdatePasswordClickListener, and the three inputs are package-private so it can read
 * them. submitPassword builds a ModifyPasswdRequest carrying the stored access token, session id,
 * old password and new password, and results are reported to UpdatePasswordCallback.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.local.AccountCache;
import com.zenvavik.ivy.httpapi.request.impl.account.ModifyPasswdRequest;

/**
 * 修改密码。
 */
public class UpdatePasswordActivity extends ToolBarActivity{
    EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    private Button confirmButton;
    private ModifyPasswdRequest modifyPasswdRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);

        setTitleMode(getString(R.string.title_update_password), -2);
        initViews();
    }

    private void initViews(){
        oldPasswordInput = (EditText) findViewById(R.id.et_update_old_password);
        newPasswordInput = (EditText) findViewById(R.id.et_update_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.et_update_new_password_again);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new UpdatePasswordClickListener(this));
    }

    /**
     * Needs a stored login result for the token and session id.
     */
    protected void submitPassword(String oldPassword, String newPassword){
        Context context = getApplicationContext();
        // Replaces any earlier request held in the field.
        modifyPasswdRequest = new ModifyPasswdRequest(context, new UpdatePasswordCallback(this));

        AccountCache accountCache = new AccountCache(context);
        ModifyPasswdRequest.RequestParam param = new ModifyPasswdRequest.RequestParam();
        param.setAccessToken(accountCache.getLoginResult().getAccessToken());
        param.setSessionId(accountCache.getLoginResult().getSessionId());
        param.setOldPassword(oldPassword);
        // The confirmation text is not sent with the request.
        param.setNewPassword(newPassword);

        modifyPasswdRequest.setParam(param);
        modifyPasswdRequest.execute();
    }
}
