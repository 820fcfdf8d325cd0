/*
 * Confirms that the manifest's launcher intent resolves to HomeActivity, then clicks each home
 * button in turn and checks which activity it started.
 */
package com.valtaza.siminquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valtaza.devicesiminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherIsHomeAndEachButtonOpensItsScreen() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

		// Building with the launch intent gives the activity the same intent a launcher would
		// send.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		int[] buttons = { R.id.btn_sim_inquiry, R.id.btn_recharge_offers, R.id.btn_contact };
		Class<?>[] screens = { SimInquiryActivity.class, OfferScreen1Activity.class,
				DeveloperConsoleActivity.class };
		// buttons and screens are parallel by index, so they must keep the same length and order;
		// each click's intent is taken before the next click.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
