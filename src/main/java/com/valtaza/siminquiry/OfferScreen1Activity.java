/*
 * Shows a screen with operator and state pickers whose search button, only when isOnline reports a
 * connected network, opens ListOffersActivity with both selections as string extras; otherwise a
 * long toast asks for internet. A second button opens a disclaimer dialog. onCreate must fill the
 * spinner and button fields before the click handlers can read them.
 */
package com.valtaza.siminquiry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.valtaza.devicesiminfo.R;
import com.startapp.android.publish.StartAppSDK;

public class OfferScreen1Activity extends Activity {

	Spinner spinner_operator, spinner_state;
	Button btn_search, btn_terms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.offerscreen1);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_terms = (Button) findViewById(R.id.btn_terms);
		spinner_operator = (Spinner) findViewById(R.id.spinner_operator);
		spinner_state = (Spinner) findViewById(R.id.spinner_state);
		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isOnline()) {
					Intent mIntent = new Intent(getApplicationContext(),
							ListOffersActivity.class);
					// Hyphens are stripped from the state text before it is sent, so a selection
					// such as "A-B" arrives as "AB"; the operator text below is sent unchanged.
					// Both spinners need a selected item, since getSelectedItem() returns null
					// when the adapter is empty.
					mIntent.putExtra(
							"circle",
							spinner_state.getSelectedItem().toString()
									.replace("-", ""));
					mIntent.putExtra("service", spinner_operator
							.getSelectedItem().toString());
					startActivity(mIntent);
				} else {
					Toast.makeText(
							getApplicationContext(),
							"Internet Connection Required.\nPlease Start Internet and Try again.",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_terms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is informational: OK and Cancel both just dismiss it, so neither
				// choice changes any state.
				new AlertDialog.Builder(OfferScreen1Activity.this)
						.setTitle("Desclaimer")
						.setMessage(
								"Offers shown in this Application are indicative.\n\n"
										+ "Please check and conform details "
										+ "with your operator before proceed on it.\n\nWe will not be liable "
										+ "in this case of you will not get the benefits of shown offers "
										+ "mentioned.\n\nso, Please double check it with your operator and "
										+ "than proceed.")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								})

						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).setIcon(android.R.drawable.ic_dialog_alert)
						.show();
			}
		});
	}

	// check for internet connection
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// All four checks must hold. A network that is still connecting passes
		// isConnectedOrConnecting but fails isConnected, so the result is false. With no active
		// network, netInfo is null and the short-circuit returns false before any other call.
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;

	}

}
