/*
 * Collects free-text feedback and sends it to the server along with device details. onClick checks
 * the text, builds one GetFeedBackRequest on first use, fills in the device fields and the
 * content, and dispatches it with a loading indicator. FeedbackCallback receives the result. The
 * form and thanks layouts are two alternate states: the reset button clears the text and brings
 * the form back in place of the thanks layout.
 */
package com.zenvavik.ivy.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.a_2;
import com.zenvavik.common.device.DeviceInfo;
import com.zenvavik.common.device.DeviceInfo.DeviceSnapshot;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.base.ToolBarActivity;
import com.zenvavik.ivy.http.request.RequestDispatcher;
import com.zenvavik.ivy.http.request.impl.GetFeedBackRequest;
import com.zenvavik.ivy.http.request.impl.GetFeedBackRequest.PostParam;
import com.zenvavik.ivy.http.request.impl.GetFeedBackRequest.RequestParam;

public class FeedbackActivity extends ToolBarActivity implements View.OnClickListener {
	
	private static final String TAG = FeedbackActivity.class.getSimpleName();
	
	/**
	 * 反馈意见请求
	 */
	private GetFeedBackRequest feedbackRequest;

	/**
	 * 内容输入框
	 */
	private EditText contentEdit;
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	/**
	 * 重置文本框
	 */
	private Button resetButton;
	/**
	 * 表单布局
	 */
	LinearLayout formLayout;
	/**
	 * 谢谢布局
	 */
	LinearLayout thanksLayout;
	/**
	 * 内容容器布局
	 */
	LinearLayout containerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setCustomTitle(getString(R.string.setting_feedback), -2);

		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		submitButton = (Button) findViewById(R.id.btn_feedback_submit);
		resetButton = (Button) findViewById(R.id.btn_reset);
		formLayout = (LinearLayout) findViewById(R.id.ll_form);
		thanksLayout = (LinearLayout) findViewById(R.id.ll_thanks);
		containerLayout = (LinearLayout) findViewById(R.id.ll_container);

		submitButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		// The focus listener gets this activity, so it can reach the views held in the fields
		// above.
		contentEdit.setOnFocusChangeListener(new FeedbackFocusListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_feedback_submit:
			// The limit is checked on the untrimmed text, so trailing spaces count: 999 characters
			// pass, 1000 show the limit toast and nothing is sent.
			int textSize = contentEdit.getText().length();
			if (textSize >= 1000) {
				a_2.a(getApplicationContext(), (CharSequence) "您输入的字符超出限制(1000个字)。。。");
				return;
			}
			// Trimmed so that whitespace-only input counts as empty and shows the empty toast
			// instead of sending a request.
			String content = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				a_2.a(getApplicationContext(), (CharSequence) "亲，您没有填写任何内容哦~");
				return;
			}
			// Built once per activity instance. Later submits reuse the same request and both
			// param objects and overwrite their fields, so every field must be set again on each
			// submit.
			if (feedbackRequest == null) {
				feedbackRequest = new GetFeedBackRequest(getApplicationContext(), new FeedbackCallback(this)); 
				RequestParam p = new GetFeedBackRequest.RequestParam();
				feedbackRequest.setRequestParam(p);
				PostParam p_post = new GetFeedBackRequest.PostParam();
				feedbackRequest.setPostParam(p_post);
			}
			RequestParam param = (RequestParam) feedbackRequest.getRequestParam();
			/**
			 * 获取设备信息
			 */
			com.umeng.socialize.common.b deviceInfo = DeviceInfo.getPhoneInfo(getApplicationContext());
			getApplicationContext();
			/**
			 * 获取自定义系统信息
			 */
			com.umeng.socialize.utils.b systemInfo = DeviceInfo.getSystemInfo();
			// Device, system and screen details are read again on every submit, not cached with
			// the request.
			DeviceSnapshot deviceSnapshot = DeviceInfo.getScreenInfo(getApplicationContext());
			// IMEI
			param.setImei(deviceInfo.a);
			// 操作系统版本
			param.setOsVersion(systemInfo.b);
			// 操作系统名称
			param.setOsName("a");
			// 手机型号
			param.setModel(deviceInfo.b);
			// 运行商信息
			param.setOperator(systemInfo.a);

			// 屏幕宽度
			param.setScreenWidth(deviceSnapshot.screenWidth);
			// 屏幕高度
			param.setScreenHeight(deviceSnapshot.screenHeight);
			// 屏幕密度
			param.setDensity(String.valueOf(deviceSnapshot.density));
			// 设置反馈内容
			PostParam dataParam = (PostParam) feedbackRequest.getPostParam();
			dataParam.setContent(content);
			// Runs the request with the submitting text shown as the loading message. The outcome
			// arrives through the FeedbackCallback given when the request was built.
			RequestDispatcher.with(feedbackRequest).setLoadingText(getString(R.string.feedback_submitting)).showLoading().execute();
			break;
		case R.id.btn_reset:
			// 重置反馈内容
			contentEdit.setText("");
			// Hides the thanks layout and shows the form again, ready for a new entry.
			thanksLayout.setVisibility(View.GONE);
			formLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
}
