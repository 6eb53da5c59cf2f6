/*
 * Collects free-text feedback and posts it along with app and device details. The submit button
 * checks length and emptiness, then fills a lazily built GetFeedBackRequest and runs it with a
 * progress message. On success, FeedbackCallback swaps the form for a "send again" panel, and the
 * again button clears the text and swaps back. FeedbackFocusListener hides the title block while
 * the text field has focus.
 */
package com.zenvavik.ivy.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.httpapi.request.RequestBuilder;
import com.zenvavik.ivy.httpapi.request.impl.GetFeedBackRequest;
import com.zenvavik.ivy.util.ToastUtils;

public class FeedbackActivity extends ToolBarActivity implements View.OnClickListener {

	private static final String TAG = FeedbackActivity.class.getSimpleName();

	private EditText contentEdit;
	private Button submitButton ;
	private Button againButton ;
	/**
	 * Package-visible so FeedbackCallback and FeedbackFocusListener can change these layouts'
	 * visibility.
	 */
	LinearLayout formLayout ;
	LinearLayout againLayout ;
	LinearLayout titleLayout ;
	
	/**
	 * Created once by ensureRequest and reused for every later submit; its parameter objects are
	 * refilled each time.
	 */
	private GetFeedBackRequest feedbackRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitleMode(getString(R.string.title_roast), -2);
		initViews();
	}

	private void initViews() {
		contentEdit = (EditText) findViewById(R.id.et_feedback);
		submitButton = (Button) findViewById(R.id.btn_feedback) ;
		againButton = (Button) findViewById(R.id.btn_feedback_again) ;
		formLayout = (LinearLayout) findViewById(R.id.ll_feedback) ;
		againLayout = (LinearLayout) findViewById(R.id.ll_feedback_again) ;
		titleLayout = (LinearLayout) findViewById(R.id.ll_feedback_title) ;
		
		submitButton.setOnClickListener(this) ;
		againButton.setOnClickListener(this) ;
		contentEdit.setOnFocusChangeListener(new FeedbackFocusListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_feedback:
			// The limit is checked on the raw text before trimming, so 1000 characters, including
			// leading or trailing spaces, already block submission.
			if(contentEdit.getText().length() >= 1000){
				ToastUtils.showToast(getApplicationContext(), "您输入的字符超出限制(1000个字)。。。");
				return ;
			}
			String content = contentEdit.getText().toString().trim() ;
			submitFeedback(content);
			break ;
		case R.id.btn_feedback_again:
			// Clearing first means the reshown form starts empty instead of holding the text that
			// was just sent.
			contentEdit.setText("");
			againLayout.setVisibility(View.GONE) ;
			formLayout.setVisibility(View.VISIBLE);
			break ;
		}
	}

	private void submitFeedback(String content) {
		// Whitespace-only input is empty after the trim above, so it only triggers a toast and no
		// request is made.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(getApplicationContext(), "亲，您没有填写任何内容哦~");
		} else {
			ensureRequest();
			// ensureRequest hands back the same param objects on every submit, so these setters
			// overwrite the values from the previous one.
			GetFeedBackRequest.RequestParam param = (GetFeedBackRequest.RequestParam) feedbackRequest.getParam() ;
			DeviceInfo.AppInfo appInfo = DeviceInfo.getAppInfo(getApplicationContext()) ;
			DeviceInfo.BuildInfo build = DeviceInfo.getBuildInfo(getApplicationContext()) ;
			DeviceInfo.DisplayInfo display = DeviceInfo.getDisplayInfo(getApplicationContext());
			param.setAppId(appInfo.packageName) ;
			param.setOsVersion(build.sdk) ;
			param.setOs("a") ;
			param.setAppVersion(appInfo.versionName) ;
			param.setBrand(build.brand) ;
			param.setScreenWidth(display.width) ;
			param.setScreenHeight(display.height) ;
			// Converted with String.valueOf, so a densityDpi of 480 is sent as "480".
			param.setDensity(String.valueOf(display.densityDpi)) ;
			GetFeedBackRequest.PostParam postParam = (GetFeedBackRequest.PostParam) feedbackRequest.getPostParam() ;
			postParam.setContent(content);

			RequestBuilder.create(feedbackRequest)
							.withMessage(getString(R.string.submiting)).build().execute() ;

		}
	}
	
	
	private void ensureRequest() {
		// The null check limits creation to the first submit; the callback holds this activity so
		// a success can switch its layouts.
		if(feedbackRequest == null){
			feedbackRequest = new GetFeedBackRequest(getApplicationContext(), new FeedbackCallback(this));
			GetFeedBackRequest.RequestParam param = new GetFeedBackRequest.RequestParam() ;
			feedbackRequest.setParam(param) ;
			GetFeedBackRequest.PostParam postParam = new GetFeedBackRequest.PostParam() ;
			feedbackRequest.setPostParam(postParam) ;
		}
	}
}
