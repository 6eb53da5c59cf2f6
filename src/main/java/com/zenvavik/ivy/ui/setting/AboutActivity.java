/*
 * Shows the about screen and wires its agreement text so that a tap opens AgreementActivity and a
 * long press switches AppConfig between the production and development environments.
 */
package com.zenvavik.ivy.ui.setting;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavik.common.util.NetworkUtil;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.ToolBarActivity;
import com.zenvavik.ivy.util.AppConfig;

public class AboutActivity extends ToolBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitleMode(getString(R.string.title_about), -2) ;
		initAgreementLink();
	}

	private void initAgreementLink() {
		TextView agreementTv = (TextView) findViewById(R.id.tv_agreement) ;
		// The listeners hold this activity, so the click can start AgreementActivity from it and
		// the long press can call toggleEnvironment.
		agreementTv.setOnClickListener(new AgreementLinkListener(this));
		
		agreementTv.setOnLongClickListener(new AboutLongClickListener(this));
	}
	
	/** 切换环境 */
	final void toggleEnvironment(){
		// Without a network connection nothing happens, not even a toast; otherwise the current
		// environment is inverted and a toast names the one now active.
		if(NetworkUtil.isNetworkConnected(this)) {
			if(AppConfig.isProduction()){
				AppConfig.setDevEnvironment();
				Toast.makeText(this, "切换到测试环境", Toast.LENGTH_SHORT).show() ;
			} else{
				AppConfig.setProdEnvironment() ;
				Toast.makeText(this, "切换到正式环境", Toast.LENGTH_SHORT).show() ;
			}
		}
	}
}
