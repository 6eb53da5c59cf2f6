/*
 * Login screen that switches between a code-login and a password-login fragment in one container
 * and sends the entered credentials as a login request. The fragment currently shown is kept as
 * currentInput, a LoginInput, and the login button reads mobile, password and login type from it.
 * onClick checks, in order, that the mobile is not empty, the secret for the chosen type, and the
 * mobile format, and stops at the first failure. Only after all checks pass does login build a
 * LoginRequest whose result goes to LoginCallback along with the type.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.cache.local.AccountCache;
import com.zenvavik.ivy.cache.local.CategoryCache;
import com.zenvavik.ivy.httpapi.request.impl.account.LoginRequest;
import com.zenvavik.ivy.util.FormValidator;
import com.zenvavik.ivy.util.FragmentUtils;

public class LoginActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * Both fragments are created once and reused on every switch between them.
     */
    private LoginByAuthCodeFragment codeLoginFragment;
    private LoginByPasswordFragment passwordLoginFragment;
    private Button loginButton;

    /**
     * Set by showCodeLogin or showPasswordLogin; initViews calls showCodeLogin first, so it is set
     * before the login button can be clicked.
     */
    private LoginInput currentInput;

    AccountCache accountCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setTitleMode(getString(R.string.title_login), -2);

        initViews();

        loadAccount();
    }

    private void initViews() {
        codeLoginFragment = new LoginByAuthCodeFragment();
        passwordLoginFragment = new LoginByPasswordFragment();
        showCodeLogin();
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
    }

    private void loadAccount() {
        // Taken from CategoryCache rather than built here.
        accountCache = CategoryCache.getInstance(getApplicationContext()).getAccountCache();
    }

    public void showPasswordLogin() {
        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                R.id.fragment_contianer_login, passwordLoginFragment);
        currentInput = passwordLoginFragment;
    }

    public void showCodeLogin() {
        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                R.id.fragment_contianer_login, codeLoginFragment);
        currentInput = codeLoginFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                Context context = getApplicationContext();
                String mobile = currentInput.getMobile();
                String password = currentInput.getPassword();
                int loginType = currentInput.getLoginType();

                // Each FormValidator check returns true when it fails, so a true result ends the
                // click.
                if (FormValidator.validateNotEmpty(mobile, context,
                        R.string.toast_isnull_mobile)) {
                    return;
                }
                switch (loginType) {
                // Type 0 is code login: the password field carries the verification code and must
                // pass validateCode. Type 1 is password login checked by validatePassword, and any
                // other type skips the secret checks.
                case 0:
                    if (FormValidator.validateNotEmpty(password, context,
                            R.string.toast_isnull_code)) { // 密码为空返回true
                        return;
                    }
                    if (FormValidator.validateCode(password, context)) {
                        return;
                    }
                    break;
                case 1:
                    if (FormValidator.validateNotEmpty(password, context, R.string.toast_isnull_password)){//密码为空
                        return;
                    }
                    if (FormValidator.validatePassword(password,context)){ //密码不符合要求
                        return;
                    }
                    break;
                }

                // The format is checked after the secret, so an empty code is reported before a
                // malformed number.
                if (FormValidator.validateMobile(mobile, context)) { // 电话格式不符合
                    return;
                }
                // 请求登录接口
                login(mobile, password,loginType);
        }
    }

    private LoginRequest loginRequest;

    /**
     * 发送请求登录
     */
    private void login(String mobile, String password, int type) {
        // Kept in a field; each login replaces the previous request object.
        loginRequest = new LoginRequest(this, new LoginCallback(this, type));
        LoginRequest.RequestParam param = new LoginRequest.RequestParam();
        param.setMobile(mobile);
        param.setPassword(password);
        param.setType(type);

        loginRequest.setParam(param);
        loginRequest.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Contract both login fragments implement, so onClick can read the input without knowing which
     * fragment is shown.
     */
    public interface LoginInput {
        String getMobile();
        String getPassword();
        int getLoginType();
    }
}
