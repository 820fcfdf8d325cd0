/*
 * Shows a detail screen whose title and seven text fields are copied once, in onCreate, from the
 * static Constants strings. The values must be assigned before this activity is created, and later
 * changes to Constants do not reach the views until the activity is created again. The
 * detail_inquiry layout must hold a TextView under each of the eight ids looked up here, or a cast
 * or setText call below fails.
 */
package com.valtaza.siminquiry;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.valtaza.devicesiminfo.R;
import com.startapp.android.publish.StartAppSDK;

public class DetailSimInquiryActivity extends Activity {

	TextView title,tv_how_to_recharge,tv_main_balance,tv_message_balance,tv_2g_net_balance,tv_3g_net_balance,tv_know_your_number,tv_customer_care;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView; requesting it afterwards
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_inquiry);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		title=(TextView)findViewById(R.id.title);
		tv_how_to_recharge=(TextView)findViewById(R.id.tv_how_to_recharge);
		tv_main_balance=(TextView)findViewById(R.id.tv_main_balance);
		tv_message_balance=(TextView)findViewById(R.id.tv_message_balance);
		tv_2g_net_balance=(TextView)findViewById(R.id.tv_2g_net_balance);
		tv_3g_net_balance=(TextView)findViewById(R.id.tv_3g_net_balance);
		tv_know_your_number=(TextView)findViewById(R.id.tv_know_your_number);
		tv_customer_care=(TextView)findViewById(R.id.tv_customer_care);
		
		
		title.setText(Constants.title);	
		tv_how_to_recharge.setText(Constants.how_to_recharge);
		tv_main_balance.setText(Constants.main_balance);
		tv_message_balance.setText(Constants.message_balance);	
		tv_2g_net_balance.setText(Constants.net_balance_2g);
		tv_3g_net_balance.setText(Constants.net_balance_3g);
		tv_know_your_number.setText(Constants.know_your_number);
		tv_customer_care.setText(Constants.customer_care);
	}
}
