/*
 * Final step of password recovery: takes a new password and sends it together with the mobile and
 * verification code passed in by the previous screen. initViews wires the confirm button to
 * PasswordSubmitListener, and resetPassword is package-visible so classes in this package can
 * submit. readIntentExtras fills mobile and code from the extras "retrieve_mobile" and
 * "retrieve_code". resetPassword builds a RetrievPasswdRequest reporting to ResetPasswordCallback,
 * and exitApp broadcasts "EXIT_APP" and finishes.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zenvavik.ivy.CloseSomeActivity;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.httpapi.request.impl.account.RetrievPasswdRequest;

/**
 * 重设密码-重设页。
 */
public class ResetPasswordActivity extends CloseSomeActivity{
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    private Button confirmButton;
    private RetrievPasswdRequest retrievePasswdRequest;

    private String mobile;
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        setTitleMode(getString(R.string.title_reset_password), -2);
        initViews();
        // Runs after initViews, but the values are only read when resetPassword runs, which is
        // after a click.
        readIntentExtras();
    }

    private void readIntentExtras(){
        // Null when the extra is missing, and the value is passed on unchanged.
        mobile = getIntent().getStringExtra("retrieve_mobile");
        verificationCode = getIntent().getStringExtra("retrieve_code");
    }

    private void initViews(){
        newPasswordInput = (EditText) findViewById(R.id.et_reset_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.et_reset_new_password_again);
        confirmButton = (Button) findViewById(R.id.btn_reset_confirm);

        confirmButton.setOnClickListener(new PasswordSubmitListener(this));
    }

    final void resetPassword(String newPassword){
        retrievePasswdRequest = new RetrievPasswdRequest(getApplicationContext(),
            new ResetPasswordCallback(this));

        RetrievPasswdRequest.RequestParam param = new RetrievPasswdRequest.RequestParam();
        param.setMobile(mobile);
        param.setNewPassword(newPassword);
        param.setVerificationCode(verificationCode);

        retrievePasswdRequest.setParam(param);
        retrievePasswdRequest.execute();
    }

    /**
     * 退出系统.
     */
    protected void exitApp() {
        Intent intent = new Intent();
        // Delivered to receivers registered for this action; this activity also finishes itself
        // directly.
        intent.setAction("EXIT_APP");
        sendBroadcast(intent);
        finish();
    }
}
