/*
 * Login form for mobile number and password. It exposes the typed values through
 * LoginActivity.LoginInput with login type 1, and its links open password retrieval or switch the
 * host activity to code login.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvavik.ivy.R;

public class LoginByPasswordFragment extends Fragment implements View.OnClickListener, LoginActivity.LoginInput {

    private EditText mobileInput;
    private EditText passwordInput;
    private View rootView;
    private TextView authcodeLoginView;
    private TextView forgetPasswordView;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls, so inputs and listeners are
        // bound only once and typed text survives view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_login_by_password, container, false);
            
            bindViews(rootView);
        }
        return rootView;
    }
    
    private void bindViews(View rootView) {
        mobileInput = (EditText) rootView.findViewById(R.id.et_mobile);
        passwordInput = (EditText) rootView.findViewById(R.id.et_passwd);
        authcodeLoginView = (TextView) rootView.findViewById(R.id.tv_login_by_authcode);
        forgetPasswordView = (TextView) rootView.findViewById(R.id.tv_forget_password);
        authcodeLoginView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_forget_password:
            Intent intent = new Intent(getActivity(), RetrievePasswordActivity.class);
            startActivity(intent);
            break;
        case R.id.tv_login_by_authcode:
            ((LoginActivity) getActivity()).showCodeLogin();
            break;
        }
    }

    @Override
    public String getMobile() {
        // Returns the raw text, so an empty field gives an empty string and trimming is left to
        // the caller.
        return mobileInput.getEditableText().toString();
    }

    @Override
    public String getPassword() {
        return passwordInput.getEditableText().toString();
    }

    @Override
    public int getLoginType() {
        // 1 marks password login; MyFragment treats login type 1 as meaning a password is already
        // set.
        return 1;
    }
    
}// END CLASS
