/*
 * Drives the offers search form and the offers list activity under Robolectric. Loading the list
 * goes through the system HTTP proxy properties, which point either at a local OffersServer or at
 * a port with nothing listening. Helpers choose spinner items, start the list with fixed circle
 * and service extras, and pump the main looper until the progress dialog closes. The @After method
 * clears the proxy properties and stops any server, so that no test inherits another test's
 * routing.
 */
package com.valtaza.siminquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valtaza.devicesiminfo.R;

import java.net.ServerSocket;

import offers.OffersServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

	/**
	 * Stays null in tests that start no server, which is why stopServer checks it.
	 */
	private HttpServer server;

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null)
			server.stop(0);
	}

	/**
	 * Selects every matching item in turn, so with duplicates the last match wins; if no item
	 * matches, the spinner keeps its current selection.
	 */
	private static void choose(Spinner spinner, String item) {
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(item))
				spinner.setSelection(i);
	}

	/**
	 * With http.proxyHost set to loopback, HttpURLConnection sends each plain-HTTP request for the
	 * app's absolute URL to this port. The request then reaches the local server without changing
	 * the URL in the app.
	 */
	private static ActivityController<ListOffersActivity> loading(int proxyPort) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		// Uses the same extra keys that the search form is shown to put on its intent in
		// searchOpensOffersOnlineAndWarnsOffline.
		Intent intent = new Intent().putExtra("circle", "DelhiNCR").putExtra("service", "Airtel");
		return Robolectric.buildActivity(ListOffersActivity.class, intent).setup();
	}

	private static ListOffersActivity loaded(ListOffersActivity list) throws Exception {
		// The load finishes off the main thread. Each round sleeps 25 ms and then runs queued
		// main-looper tasks so the result can close the dialog; 200 rounds cap the wait at about 5
		// seconds of sleep.
		for (int i = 0; i < 200 && list.pDialog.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A load that never finishes fails here instead of in the row checks that follow.
		assertFalse(list.pDialog.isShowing());
		return list;
	}

	/**
	 * index is the row's position among the tab layout's children; field is the id of a TextView
	 * inside that row.
	 */
	private static String row(LinearLayout tab, int index, int field) {
		return ((TextView) tab.getChildAt(index).findViewById(field)).getText().toString();
	}

	@Test
	public void searchOpensOffersOnlineAndWarnsOffline() {
		OfferScreen1Activity form = Robolectric.setupActivity(OfferScreen1Activity.class);
		choose((Spinner) form.findViewById(R.id.spinner_state), "Madhya-Pradesh-Chhattisgarh");
		choose((Spinner) form.findViewById(R.id.spinner_operator), "Vodafone");
		form.findViewById(R.id.btn_search).performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		assertEquals(ListOffersActivity.class.getName(), started.getComponent().getClassName());
		// The circle extra is the spinner text without its hyphens: "Madhya-Pradesh-Chhattisgarh"
		// becomes "MadhyaPradeshChhattisgarh".
		assertEquals("MadhyaPradeshChhattisgarh", started.getStringExtra("circle"));
		assertEquals("Vodafone", started.getStringExtra("service"));

		// A null active network means no connection, so the second click must start nothing and
		// only show the toast.
		shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		form.findViewById(R.id.btn_search).performClick();
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("Internet Connection Required.\nPlease Start Internet and Try again.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void termsShowsDisclaimer() {
		OfferScreen1Activity form = Robolectric.setupActivity(OfferScreen1Activity.class);
		form.findViewById(R.id.btn_terms).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Offers shown in this Application are indicative."));
	}

	@Test
	public void offersFillTheirTabsWithDefaultsAndTabsSwitch() throws Exception {
		// Port 0 lets the OS choose a free port, which is then read back from getAddress.
		server = OffersServer.start(0);
		ListOffersActivity list = loaded(loading(server.getAddress().getPort()).get());
		LinearLayout topup = list.ll_topup, sms = list.ll_sms, g2 = list.ll_2g, g3 = list.ll_3g;
		// The counts and texts expected here come from the rows the server reads for this circle
		// and operator pair; row 0 is the first offer in each tab.
		assertEquals(2, topup.getChildCount());
		assertEquals("₹50", row(topup, 1, R.id.textView1));
		assertEquals("₹39", row(topup, 1, R.id.textView3));
		assertEquals("Regular Topup Recharge.", row(topup, 1, R.id.textView4));
		assertEquals(2, sms.getChildCount());
		assertEquals("Talktime : ₹5", row(sms, 0, R.id.textView3));
		assertEquals("Talktime : ₹0", row(sms, 1, R.id.textView3));
		assertEquals("1000 local SMS", row(sms, 1, R.id.textView4));
		assertEquals(2, g2.getChildCount());
		assertEquals("Validity : 7 days", row(g2, 1, R.id.textView3));
		assertEquals("Regular 2G Recharge.", row(g2, 1, R.id.textView4));
		assertEquals(2, g3.getChildCount());
		assertEquals("Regular 3G Recharge.", row(g3, 1, R.id.textView4));

		assertEquals(View.VISIBLE, topup.getVisibility());
		// Selecting a tab must show only its own layout and set the other three to GONE.
		list.btn_3g.performClick();
		assertEquals(View.VISIBLE, g3.getVisibility());
		assertEquals(View.GONE, topup.getVisibility());
		assertEquals(View.GONE, sms.getVisibility());
		assertEquals(View.GONE, g2.getVisibility());

		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void unreachableServerLeavesTabsEmpty() throws Exception {
		// Binding to port 0 and closing the socket at once gives a port with nothing listening, so
		// the proxied request is refused and the load fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		ListOffersActivity list = loaded(loading(closed.getLocalPort()).get());
		// A failed load adds no rows to any tab and leaves the activity open.
		assertEquals(0, list.ll_topup.getChildCount() + list.ll_sms.getChildCount()
				+ list.ll_2g.getChildCount() + list.ll_3g.getChildCount());
		assertFalse(list.isFinishing());
	}

	@Test
	public void rotationWhileLoadingLeavesNoDialogOrRowsOnTheOldScreen() throws Exception {
		server = OffersServer.start(0);
		ActivityController<ListOffersActivity> controller = loading(server.getAddress().getPort());
		ListOffersActivity old = controller.get();
		// recreate destroys the first instance while it is loading and builds a second one, which
		// loads again. The old instance must end with its dialog closed and no rows, which shows
		// the result is not delivered to the destroyed screen.
		ListOffersActivity list = loaded(controller.recreate().get());
		assertFalse(old.pDialog.isShowing());
		assertEquals(0, old.ll_topup.getChildCount());
		assertEquals(2, list.ll_topup.getChildCount());
	}
}
