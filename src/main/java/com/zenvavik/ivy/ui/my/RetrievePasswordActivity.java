/*
 * First step of password recovery: requests a verification code for a mobile number, then checks
 * the entered code with the server. The get-code text is wired to SendCodeClickListener and the
 * next button to NextStepClickListener, and requestCode and verifyCode are the calls open to them.
 * The code request is created lazily on first use and reused, with only its mobile changing
 * between sends. The check request is rebuilt on each verifyCode, and its result goes to
 * VerifyCodeCallback along with the code that was sent.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvavik.ivy.CloseSomeActivity;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.httpapi.request.impl.account.CheckCodeRequest;
import com.zenvavik.ivy.httpapi.request.impl.account.GetAuthCodeRequest;

/**
 * 重设密码-获取验证码页面。
 */
public class RetrievePasswordActivity extends CloseSomeActivity {
    Context appContext;

    EditText mobileInput, codeInput;
    TextView getCodeText;
    private Button nextButton;
    String mobile, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_retrieve_password);

        setTitleMode(getString(R.string.title_retrieve_password), -2);
        // Holds the application object rather than the activity.
        appContext = getApplication();

        initViews();
    }

    private void initViews() {
        mobileInput = (EditText) findViewById(R.id.et_retrieve_mobile);
        codeInput = (EditText) findViewById(R.id.et_retrieve_code);
        getCodeText = (TextView) findViewById(R.id.tv_retrieve_getcode);
        nextButton = (Button) findViewById(R.id.btn_next);

        nextButton.setOnClickListener(new NextStepClickListener(this));

        // 添加获取验证码
        getCodeText.setOnClickListener(new SendCodeClickListener(this));
    }

    private GetAuthCodeRequest getAuthCodeRequest;
    /**
     * 发送请求获取验证码
     * 
     * @param mobile 手机号码
     */
    protected void requestCode(String mobile) {
        // Empty or non-digit input returns without sending anything; for example "138 0000"
        // contains a space and is dropped.
        if (TextUtils.isEmpty(mobile) || !TextUtils.isDigitsOnly(mobile)) {
            return;
        }
        ensureAuthCodeRequest();
        ((GetAuthCodeRequest.RequestParam) getAuthCodeRequest.getParam()).setMobile(mobile);
        getAuthCodeRequest.execute();
    }

    private void ensureAuthCodeRequest() {
        if (getAuthCodeRequest == null) {
            getAuthCodeRequest =
                    new GetAuthCodeRequest(getApplicationContext(), new GetCodeCallback(this));
            GetAuthCodeRequest.RequestParam param = new GetAuthCodeRequest.RequestParam();
            getAuthCodeRequest.setParam(param);
        }
    }


    private CheckCodeRequest checkCodeRequest;

    /**
     * 发送请求验证验证码
     */
    protected void verifyCode() {
        // The code is read from the input at call time, but the mobile sent below comes from the
        // mobile field, not from mobileInput.
        String code = codeInput.getEditableText().toString();
        // A new request on each call, unlike the reused code request.
        checkCodeRequest =
                new CheckCodeRequest(getApplicationContext(), new VerifyCodeCallback(this, code));
        CheckCodeRequest.RequestParam param = new CheckCodeRequest.RequestParam();
        param.setMethodName("ivy.user.login.code.validate");
        param.setMobile(mobile);
        param.setVerificationCode(code);

        checkCodeRequest.setParam(param);
        checkCodeRequest.execute();
    }
}
