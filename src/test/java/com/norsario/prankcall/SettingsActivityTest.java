/*
 * Opens SettingsActivity the way a user does, through HomePage's Settings control and the intent
 * it started. It then checks the row text before and after taps, that changed values reach a
 * second opening, and that File and Time wrap around.
 */
package com.norsario.prankcall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * Every call builds a new HomePage and SettingsActivity, and onCreate makes a new AppSettings,
	 * so a second opening reads the values back from storage.
	 */
	private SettingsActivity open() {
		HomePage home = Robolectric.setupActivity(HomePage.class);
		Screens.tap(home, "Settings");
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
	}

	private static String[] rows(SettingsActivity settings) {
		ListView list = settings.getListView();
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			// The cast assumes the adapter's items are the row strings built in showSettings.
			rows[i] = (String) list.getAdapter().getItem(i);
		}
		return rows;
	}

	private static void tap(SettingsActivity settings, int row, int times) {
		for (int i = 0; i < times; i++) {
			settings.getListView().performItemClick(null, row, row);
		}
	}

	@Test
	public void eachTapChangesItsValueAndTheValuesAreKept() {
		SettingsActivity settings = open();
		// These are the values a fresh environment starts with.
		assertArrayEquals(new String[] {"File: 0", "Time: 1", "PRO: true", "ADS: true"}, rows(settings));
		for (int row = 0; row < 4; row++) {
			tap(settings, row, 1);
		}
		String[] changed = {"File: 1", "Time: 2", "PRO: false", "ADS: false"};
		assertArrayEquals(changed, rows(settings));
		// The second opening must show the changed values, so they outlast the first activity.
		assertArrayEquals(changed, rows(open()));
	}

	@Test
	public void fileAndTimeWrapAround() {
		SettingsActivity settings = open();
		// With n song files, n taps return File to 0; for example, with n = 3 the value goes 0, 1,
		// 2, 0. Ten Time taps go 1, 2, ..., 10 and back to 1 through x % 10 + 1.
		tap(settings, 0, settings.getResources().getStringArray(R.array.song_file).length);
		tap(settings, 1, 10);
		assertEquals("File: 0", rows(settings)[0]);
		assertEquals("Time: 1", rows(settings)[1]);
	}
}
