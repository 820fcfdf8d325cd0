/*
 * Starts OffersServer, points the HTTP proxy properties at it, opens the launcher activity and
 * walks the -Dtap texts in order. For each text, tap searches the current view tree depth-first.
 * If an activity with an explicit component was started, show builds that activity, waits out its
 * latest dialog and prints it, and it becomes the current screen. Otherwise the current screen is
 * printed again, followed by any showing dialog and the latest toast.
 */
package com.valtaza.siminquiry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import offers.OffersServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the README's start command. Opens the activity that the manifest names as launcher,
 * in Robolectric, with the offers stand-in behind the proxy setting, and prints what each screen
 * shows. -Dtap="A,B" taps the views showing those texts (or picks a spinner item) in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		HttpServer server = OffersServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// When tap is unset, the empty default splits into one empty string; that entry, and empty
		// entries such as the middle one in "A,,B", are skipped.
		for (String text : System.getProperty("tap", "").split(",")) {
			if (text.isEmpty())
				continue;
			System.out.println("> tap " + text);
			if (!tap(screen.getWindow().getDecorView(), text))
				System.out.println("(nothing shows " + text + ")");
			// An intent without a component, such as an implicit dial or chooser intent, is not
			// built; only it and its extras are printed, and the same screen stays current.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null)
				screen = show(next);
			else {
				if (next != null)
					System.out.println("started " + next + " " + next.getExtras());
				print(screen.getWindow().getDecorView());
			}
			// The latest dialog may have been opened by an earlier tap, so it is printed only
			// while it is still showing.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing())
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
			if (ShadowToast.getTextOfLatestToast() != null)
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		server.stop(0);
	}

	/**
	 * The class named in the intent's component is loaded and must be an Activity, or asSubclass
	 * throws. setup runs the create, start and resume steps. The loop then waits on the latest
	 * dialog, up to 400 rounds of 25 ms.
	 */
	private static Activity show(Intent intent) throws Exception {
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		Dialog wait = ShadowDialog.getLatestDialog();
		// The loop exits at once if no dialog exists or the latest one has already closed.
		for (int i = 0; i < 400 && wait != null && wait.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		return screen;
	}

	/**
	 * Walks the tree depth-first and skips hidden views together with their children. Non-empty
	 * text is printed in brackets when the view is clickable, a spinner shows its selected item in
	 * angle brackets, an image shows its size, and other groups recurse. The TextView test comes
	 * first, so a Button prints as bracketed text.
	 */
	private static void print(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText());
		else if (view instanceof Spinner)
			System.out.println("<" + ((Spinner) view).getSelectedItem() + ">");
		else if (view instanceof ImageView)
			System.out.println("(image " + view.getWidth() + "x" + view.getHeight() + ")");
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}

	/**
	 * Returns true at the first match in depth-first order. A spinner is matched only by its items
	 * and is not searched as a group, so a spinner without the item returns false.
	 */
	private static boolean tap(View view, String text) {
		if (!view.isShown())
			return false;
		if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			for (int i = 0; i < spinner.getCount(); i++)
				if (spinner.getItemAtPosition(i).equals(text)) {
					spinner.setSelection(i);
					return true;
				}
		} else if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			// Climbs from the matching text to the nearest clickable view, itself included, and
			// returns whatever performClick reports.
			for (View v = view; v != null; v = (View) v.getParent())
				if (v.isClickable())
					return v.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (tap(((ViewGroup) view).getChildAt(i), text))
					return true;
		}
		return false;
	}
}
