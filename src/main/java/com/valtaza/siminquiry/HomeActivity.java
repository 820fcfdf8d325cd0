/*
 * Shows the start screen without a title bar and gives each of its three buttons a click listener
 * that starts one activity: the SIM inquiry list, the recharge offers search form or the developer
 * console.
 */
package com.valtaza.siminquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valtaza.devicesiminfo.R;

/**
 * Start screen; each button opens one of the app's screens.
 */
public class HomeActivity extends Activity {

	Button btn_sim_inquiry, btn_recharge_offers, btn_contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		btn_sim_inquiry = (Button) findViewById(R.id.btn_sim_inquiry);
		btn_recharge_offers = (Button) findViewById(R.id.btn_recharge_offers);
		btn_contact = (Button) findViewById(R.id.btn_contact);
		btn_sim_inquiry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The application context only lets the Intent resolve the target class;
				// startActivity is the activity's own, so the new screen opens in this task with
				// no extra flags.
				startActivity(new Intent(getApplicationContext(),
						SimInquiryActivity.class));
			}
		});
		btn_recharge_offers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						OfferScreen1Activity.class));
			}
		});
		btn_contact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						DeveloperConsoleActivity.class));
			}
		});
	}
}
