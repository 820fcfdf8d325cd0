/*
 * Presents nine tappable operator rows. Tapping a row loads that operator's fixed code strings
 * into shared static state and opens a detail screen. Every handler takes the same two steps: it
 * assigns all eight static fields of Constants (title, recharge format, balances, own-number
 * lookup, customer care), then starts DetailSimInquiryActivity with an Intent that carries no
 * extras. Because the fields are static, the row tapped last decides their contents.
 */
package com.valtaza.siminquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.valtaza.devicesiminfo.R;
import com.startapp.android.publish.StartAppSDK;

public class SimInquiryActivity extends Activity {

	/**
	 * One field per operator row; each is looked up after setContentView and given its own click
	 * handler below.
	 */
	RelativeLayout rel_aircel, rel_airtel, rel_bsnl, rel_docomo, rel_idea,
			rel_reliance, rel_telenor, rel_videocon, rel_vodafone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must precede setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sim_inquiry);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		// findViewById only finds views after setContentView. An id missing from
		// R.layout.sim_inquiry would leave the field null, and the matching setOnClickListener
		// call below would then throw.
		rel_aircel = (RelativeLayout) findViewById(R.id.rel_aircel);
		rel_airtel = (RelativeLayout) findViewById(R.id.rel_airtel);
		rel_bsnl = (RelativeLayout) findViewById(R.id.rel_bsnl);
		rel_docomo = (RelativeLayout) findViewById(R.id.rel_docomo);
		rel_idea = (RelativeLayout) findViewById(R.id.rel_idea);
		rel_reliance = (RelativeLayout) findViewById(R.id.rel_reliance);
		rel_telenor = (RelativeLayout) findViewById(R.id.rel_telenor);
		rel_videocon = (RelativeLayout) findViewById(R.id.rel_videocon);
		rel_vodafone = (RelativeLayout) findViewById(R.id.rel_vodafone);

		rel_aircel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every handler writes all eight fields, never a subset, so no value from an
				// earlier tapped operator carries into the next detail screen. A field added to
				// Constants has to be set in each of the nine handlers to keep this true.
				Constants.title = "AIRCEL";
				Constants.how_to_recharge = "*124*<16-digit card pin>#";
				Constants.main_balance = "*125# or *127#";
				Constants.message_balance = "*126*2# or *111*5#";
				Constants.net_balance_2g = "*126*1# or *126*4#";
				Constants.net_balance_3g = "*126*1# or *126*4#";
				Constants.know_your_number = "*1# or *234*4# or *131#";
				Constants.customer_care = "121 or 123";
				// The fields are assigned before startActivity, so they already hold this
				// operator's values when the new activity is created; the Intent itself carries
				// nothing.
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		rel_airtel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.title = "AIRTEL";
				// Text in angle brackets is literal display text that this code never substitutes.
				Constants.how_to_recharge = "*101*<16-digit card pin>#*";
				Constants.main_balance = "*123#";
				Constants.message_balance = "*123*7#";
				Constants.net_balance_2g = "*123*10#";
				Constants.net_balance_3g = "*123*11#";
				Constants.know_your_number = "*121*9# or *140*1600# ";
				Constants.customer_care = "121";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		rel_bsnl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.title = "BSNL";
				Constants.how_to_recharge = "*123*<16-digit card pin>#";
				Constants.main_balance = "*123#";
				Constants.message_balance = "*123*1# or *123*2#";
				// A value may join several alternatives with "or", including SMS instructions;
				// each field holds one free-form string that is never parsed.
				Constants.net_balance_2g = "*112# or Sms “DATA 2G” to 53733";
				Constants.net_balance_3g = "*112# or Sms “DATA 3G” to 53733";
				Constants.know_your_number = "*1#";
				Constants.customer_care = "1500 or 198";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		rel_docomo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title is set independently of the row's id, so renaming one does not affect
				// the other.
				Constants.title = "TATA DOCOMO";
				Constants.how_to_recharge = "*135*2<16-digit card pin>#";
				Constants.main_balance = "*111# or call 12525";
				Constants.message_balance = "*111*1#";
				Constants.net_balance_2g = "*111*1#";
				Constants.net_balance_3g = "*111*1#";
				Constants.know_your_number = "*580# or *1#";
				Constants.customer_care = "121 or 198";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		rel_idea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.title = "IDEA";
				Constants.how_to_recharge = "*124*<16-digit card pin>#";
				Constants.main_balance = "*121# or *123#";
				Constants.message_balance = "*167*3# or *451# or *161*1#";
				Constants.net_balance_2g = "*125# or *123#";
				// The 2G and 3G values are the same here but are still stored in two separate
				// fields.
				Constants.net_balance_3g = "*125# or *123#";
				Constants.know_your_number = "*1# or *789# or *100#";
				Constants.customer_care = "198 or 12345";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		rel_reliance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.title = "RELIANCE";
				Constants.how_to_recharge = "*368*<16 digit pin>#";
				Constants.main_balance = "*367#";
				Constants.message_balance = "*367*2#";
				Constants.net_balance_2g = "*367*3# or Sms “MBAL” to 55333";
				Constants.net_balance_3g = "367*3# or Sms “MBAL” to 55333";
				Constants.know_your_number = "*1#";
				Constants.customer_care = "198";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		rel_telenor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.title = "TELENOR";
				Constants.how_to_recharge = "*222*3*<16 digit pin>#";
				Constants.main_balance = "*222*2#";
				// Main and message balance use the same code for this row, yet each field is
				// assigned on its own.
				Constants.message_balance = "*222*2#";
				Constants.net_balance_2g = "*123#";
				Constants.net_balance_3g = "*123#";
				Constants.know_your_number = "*222*4#";
				Constants.customer_care = "121";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		rel_videocon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.title = "VIDEOCON";
				Constants.how_to_recharge = "*123*2*<16 digit pin>#";
				Constants.main_balance = "*123# or *124#";
				Constants.message_balance = "*123*3# or SMS BAL to 121";
				Constants.net_balance_2g = "*123#";
				Constants.net_balance_3g = "*123#";
				Constants.know_your_number = "*1#";
				Constants.customer_care = "121";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
		// Last of the nine rows. Like the others it relies on Constants being static, so any later
		// tap on a row overwrites these values.
		rel_vodafone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.title = "VODAFONE";
				Constants.how_to_recharge = "*140*<16-digit card pin>#";
				Constants.main_balance = "*111*2# or *141#";
				Constants.message_balance = "*157#";
				Constants.net_balance_2g = "*111*6*2#";
				Constants.net_balance_3g = "*111*5*2#";
				Constants.know_your_number = "*777*0#";
				Constants.customer_care = "121";
				Intent mIntent = new Intent(getApplicationContext(),
						DetailSimInquiryActivity.class);
				startActivity(mIntent);
			}
		});
	}

}
