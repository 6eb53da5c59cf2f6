/*
 * Login form that signs in with a mobile number and an SMS auth code. The send-code link validates
 * the number and sends a GetAuthCodeRequest, whose callback runs the resend countdown on
 * sendAuthCodeView; that is why the field is package-visible. The other link asks LoginActivity to
 * switch to password login. The activity reads what the user entered through the LoginInput
 * methods.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.httpapi.request.impl.account.GetAuthCodeRequest;
import com.zenvavik.ivy.util.FormValidator;

public class LoginByAuthCodeFragment extends Fragment
						implements View.OnClickListener, LoginActivity.LoginInput {
	
	TextView sendAuthCodeView;
	private EditText authCodeEdit;
	
	private TextView loginByPasswordView;
	private EditText mobileEdit;
	
	private GetAuthCodeRequest authCodeRequest;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and returned on later calls, so the form and any typed text
		// survive detach and re-attach without a new inflate.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_login_by_authcode, container, false);
			initViews(rootView);
		}
		return rootView;
	}
	private View rootView;

	private void initViews(View rootView) {
		
		sendAuthCodeView = (TextView) rootView.findViewById(R.id.tv_send_authcode);
		sendAuthCodeView.setOnClickListener(this);
		mobileEdit = (EditText) rootView.findViewById(R.id.et_mobile);
		
		loginByPasswordView = (TextView) rootView.findViewById(R.id.tv_login_by_password);
		loginByPasswordView.setOnClickListener(this);
		authCodeEdit = (EditText) rootView.findViewById(R.id.et_authcode);
	}

	private void requestAuthCode(String mobile) {
		// A new request and callback are made on each tap; the field keeps only the latest
		// request.
		authCodeRequest = new GetAuthCodeRequest(
				getActivity(), new AuthCodeRequestCallback(this));
		GetAuthCodeRequest.RequestParam requestParam = new GetAuthCodeRequest.RequestParam();
		requestParam.setMobile(mobile);
		authCodeRequest.setParam(requestParam);
		authCodeRequest.execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_authcode:
			
			Context context = getActivity().getApplicationContext();
			String mobile = mobileEdit.getEditableText().toString();
			
			// Each check shows its own toast; stop at the first one that fails
			if (!FormValidator.validateNotEmpty(mobile, context, R.string.toast_isnull_mobile)
					&& !FormValidator.validateMobile(mobile, context)) {
				requestAuthCode(mobile);
			}
			
			break;
		case R.id.tv_login_by_password:
			((LoginActivity)getActivity()).showPasswordLogin();
			break;
		default:
			break;
		}
	}
	
	@Override
	public String getMobile() {
		return mobileEdit.getEditableText().toString();
	}

	@Override
	public String getPassword() {
		// The entered auth code is handed over in place of a password.
		return authCodeEdit.getEditableText().toString();
	}

	@Override
	public int getLoginType() {
		// 0 is this form's login type.
		return 0;
	}
	
}
