/*
 * Opens SimInquiryActivity, clicks an operator row, builds DetailSimInquiryActivity from the
 * intent that click recorded, and reads eight text fields in a fixed order, so each operator's
 * expected strings can be compared as one array.
 */
package com.valtaza.siminquiry;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.valtaza.devicesiminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimInquiryActivityTest {

	/**
	 * The order of these ids fixes the order of every expected array in the test.
	 */
	private static final int[] FIELDS = { R.id.title, R.id.tv_how_to_recharge, R.id.tv_main_balance,
			R.id.tv_message_balance, R.id.tv_2g_net_balance, R.id.tv_3g_net_balance,
			R.id.tv_know_your_number, R.id.tv_customer_care };

	/**
	 * Robolectric only records the started intent. Handing that intent to a fresh build delivers
	 * its extras to the detail screen as a real start would.
	 */
	private String[] open(SimInquiryActivity list, int row) {
		list.findViewById(row).performClick();
		DetailSimInquiryActivity detail = Robolectric
				.buildActivity(DetailSimInquiryActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		String[] texts = new String[FIELDS.length];
		for (int i = 0; i < FIELDS.length; i++)
			texts[i] = ((TextView) detail.findViewById(FIELDS[i])).getText().toString();
		return texts;
	}

	@Test
	public void eachOperatorShowsOnlyItsOwnCodes() {
		SimInquiryActivity list = Robolectric.setupActivity(SimInquiryActivity.class);
		// Both operators are opened from the same list instance; each call to open takes only the
		// intent from its own click.
		assertArrayEquals(new String[] { "BSNL", "*123*<16-digit card pin>#", "*123#",
				"*123*1# or *123*2#", "*112# or Sms “DATA 2G” to 53733",
				"*112# or Sms “DATA 3G” to 53733", "*1#", "1500 or 198" }, open(list, R.id.rel_bsnl));
		assertArrayEquals(new String[] { "VODAFONE", "*140*<16-digit card pin>#",
				"*111*2# or *141#", "*157#", "*111*6*2#", "*111*5*2#", "*777*0#", "121" },
				open(list, R.id.rel_vodafone));
	}
}
