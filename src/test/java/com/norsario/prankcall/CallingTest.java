/*
 * Tests Calling, the ringing screen: the caller label, the looping ringtone, Answer passing its
 * extras on to CallScreen, Decline and back closing the screen, and the ringtone's release on each
 * exit and on destroy. ringing() builds a running activity, with or without a default ringtone,
 * and returns its controller for the lifecycle test; ring() hands back just the activity. The
 * ringtone is read by reflection from the private field "player".
 */
package com.norsario.prankcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallingTest {
	private Calling ring(boolean withRingtone) {
		return ringing(withRingtone).get();
	}

	/**
	 * With withRingtone false, no default ringtone is set in this test's environment, so the
	 * screen has nothing to play.
	 */
	private ActivityController<Calling> ringing(boolean withRingtone) {
		if (withRingtone) {
			// The uri need not name real audio, because the provider set below supplies media info
			// for any source.
			RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(),
					RingtoneManager.TYPE_RINGTONE, Uri.parse("content://media/ringtone/1"));
			// Gives every source a 3000 ms duration, so the shadow player can treat the ringtone
			// as playable media.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
		}
		// Position 2 selects the label phone_unknown[2], and Answer must pass both extras on
		// unchanged.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Calling.class)
				.putExtra("selected_category", "Wrong Number").putExtra("selected_position", 2);
		return Robolectric.buildActivity(Calling.class, intent).setup();
	}

	private static MediaPlayer ringtone(Calling calling) {
		// The field name must match Calling's private field; a null result means that no player
		// was created.
		return ReflectionHelpers.getField(calling, "player");
	}

	@Test
	public void ringingShowsTheCallerAndLoopsTheRingtone() {
		Calling calling = ring(true);
		String[] unknowns = calling.getResources().getStringArray(R.array.phone_unknown);
		assertEquals(unknowns[2], ((TextView) calling.findViewById(R.id.txt_incall)).getText().toString());
		MediaPlayer player = ringtone(calling);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
	}

	@Test
	public void withNoRingtoneTheScreenStillOpens() {
		Calling calling = ring(false);
		// Without a ringtone the test expects no player and the literal label "Unknown", not the
		// entry at index 2.
		assertNull(ringtone(calling));
		assertEquals("Unknown", ((TextView) calling.findViewById(R.id.txt_incall)).getText().toString());
	}

	@Test
	public void answerOpensTheCallScreenAndReleasesTheRingtone() {
		Calling calling = ring(true);
		// The player is captured before the tap, so the later state check looks at that same
		// object even if the field changes afterwards.
		MediaPlayer player = ringtone(calling);
		Screens.tap(calling, "Answer");

		// getNextStartedActivity removes and returns the earliest intent the activity started and
		// has not yet been read.
		Intent started = shadowOf(calling).getNextStartedActivity();
		assertEquals(CallScreen.class.getName(), started.getComponent().getClassName());
		assertEquals("Wrong Number", started.getStringExtra("selected_category"));
		// The default -1 lets a missing extra fail the check instead of passing as 0.
		assertEquals(2, started.getIntExtra("selected_position", -1));
		assertTrue(calling.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void declineAndBackReleaseTheRingtoneAndClose() {
		// Two separate activities are built, each with its own player, so one exit cannot hide the
		// other's release.
		Calling declined = ring(true);
		MediaPlayer player = ringtone(declined);
		Screens.tap(declined, "Decline");
		assertTrue(declined.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		Calling backed = ring(true);
		player = ringtone(backed);
		backed.onBackPressed();
		assertTrue(backed.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void leavingPausesTheRingtoneUntilReturnAndDestroyReleasesIt() {
		ActivityController<Calling> controller = ringing(true);
		MediaPlayer player = ringtone(controller.get());
		// Pause then stop is how leaving the screen looks to the activity; ActivityController
		// needs this order.
		controller.pause().stop();
		assertFalse(player.isPlaying());
		controller.start().resume();
		assertTrue(player.isPlaying());
		// Destroy must release the player, which leaves it in END.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
