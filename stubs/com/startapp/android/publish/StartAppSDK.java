// Stand-in for the StartApp ad SDK, which is an outside ad service: it shows no ad and only lets
// the app's code run.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String devId, String appId, boolean returnAds) {
	}
}
