/*
 * Checks under Robolectric that DeveloperConsoleActivity sizes its contact image from the display
 * width, that the call button starts a dial intent and that the mail button starts a chooser
 * wrapping a mail intent.
 */
package com.valtaza.siminquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtaza.devicesiminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeveloperConsoleActivityTest {

	@Test
	public void imageFitsScreenWidthAndButtonsOpenDialerAndMail() {
		DeveloperConsoleActivity console = Robolectric.setupActivity(DeveloperConsoleActivity.class);
		int width = console.getWindowManager().getDefaultDisplay().getWidth();
		// Integer arithmetic with the multiplication first, so a 720-pixel-wide display expects a
		// height of exactly 905.
		assertEquals(width * 905 / 720, console.findViewById(R.id.img_contact).getHeight());

		console.findViewById(R.id.btn_call).performClick();
		// getNextStartedActivity removes the intent it returns, so the later call sees only the
		// intent from the mail button.
		Intent dial = shadowOf(console).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+10000000000", dial.getDataString());

		console.findViewById(R.id.btn_mail).performClick();
		Intent chooser = shadowOf(console).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real SENDTO intent in EXTRA_INTENT, so the test unwraps it
		// before checking the address and subject.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("developer@example.com", mail.getData().getSchemeSpecificPart());
		assertEquals("Inquiry from Device-SIM Detail Application.",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
