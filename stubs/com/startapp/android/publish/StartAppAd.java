// Stand-in for the StartApp ad SDK, which is an outside ad service: it shows no ad and only lets
// the app's code run.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
