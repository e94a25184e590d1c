/*
 * Tests HomePage: each list row pairs a title from song_titles with a drawable named in img_file
 * at the same index, the ad view is present, a tap starts Calling and disables the list for
 * exactly 1000 ms, and Subscribe opens a dialog whose negative button dismisses it and starts a
 * view intent. JUnit builds a new instance for each test, so each test gets its own running
 * HomePage from the field initializer.
 */
package com.norsario.prankcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
	private final HomePage home = Robolectric.setupActivity(HomePage.class);

	@Test
	public void listShowsEveryTitleWithItsIcon() {
		Resources res = home.getResources();
		String[] titles = res.getStringArray(R.array.song_titles);
		String[] icons = res.getStringArray(R.array.img_file);
		ListView list = home.getListView();
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			// A null convertView makes the adapter build a fresh row for every index.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.label)).getText().toString());
			// getIdentifier returns 0 for a name that is no drawable, so this check fails on such
			// a name before the icon comparison runs.
			int icon = res.getIdentifier(icons[i], "drawable", home.getPackageName());
			assertTrue(icon != 0);
			assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());
		}
		assertTrue(home.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void tapOpensCallingAndHoldsTheListForOneSecond() {
		ListView list = home.getListView();
		// Taps the row at position 1 with id 1; the started intent must carry title 1 and position
		// 1.
		list.performItemClick(null, 1, 1);

		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Calling.class.getName(), started.getComponent().getClassName());
		assertEquals(home.getResources().getStringArray(R.array.song_titles)[1], started.getStringExtra("selected_category"));
		assertEquals(1, started.getIntExtra("selected_position", -1));
		assertFalse(list.isEnabled());
		// The list is still disabled at 999 ms and enabled at 1000 ms, so it is turned back on by
		// work posted 1000 ms after the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertFalse(list.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(list.isEnabled());
	}

	@Test
	public void subscribeDismissesTheDialogAndOpensTheChannel() {
		Screens.tap(home, "Subscribe");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button carries the subscribe action; idle() then runs the work it posted,
		// including the dismissal.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(dialog.isShowing());
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://www.youtube.com/channel/CHANNEL_ID", started.getDataString());
	}
}
