/*
 * Screen to set a login password for the signed-in account. The confirm button goes to
 * SetLoginPasswordClickListener. submitPassword builds a SetPasswdRequest with the stored access
 * token and session id plus the password, and results are reported to SetLoginPasswordCallback.
 * The input fields are package-private so classes in this package can read them.
 */
package com.zenvavik.ivy.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.local.AccountCache;
import com.zenvavik.ivy.httpapi.request.impl.account.SetPasswdRequest;

/**
 * 设置登录密码。
 */
public class SetLoginPasswordActivity extends ToolBarActivity{
    EditText passwordInput, confirmInput;
    private Button confirmButton;
    private SetPasswdRequest setPasswdRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_password);

        setTitleMode(getString(R.string.title_set_login_password), -2);
        initViews();
    }

    private void initViews(){
        passwordInput = (EditText) findViewById(R.id.et_set_password);
        confirmInput = (EditText) findViewById(R.id.et_set_password_confirm);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new SetLoginPasswordClickListener(this));
    }

    /**
     * Needs a stored login result for the token and session id.
     */
    protected void submitPassword(String password){
        // A new request per submit, replacing the one held before.
        setPasswdRequest = new SetPasswdRequest(getApplicationContext(), new SetLoginPasswordCallback(this));

        AccountCache accountCache = new AccountCache(getApplicationContext());
        SetPasswdRequest.RequestParam param = new SetPasswdRequest.RequestParam();
        param.setAccessToken(accountCache.getLoginResult().getAccessToken());
        param.setSessionId(accountCache.getLoginResult().getSessionId());
        // Only the password is sent; the confirmation field is not part of the request.
        param.setPassword(password);

        setPasswdRequest.setParam(param);
        setPasswdRequest.execute();
    }
}
