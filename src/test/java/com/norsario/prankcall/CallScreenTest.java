/*
 * Drives CallScreen on Robolectric's paused main looper and checks the caller shown, the
 * elapsed-time counter, three ways the call ends (the sound running out, the end button and back),
 * the restart through call again, and the sound's lifecycle. Before each test, answer() builds a
 * running activity and stores it in two fields that the helpers read. Time moves only when wait()
 * idles the looper, so any delayed work inside CallScreen runs only within those spans.
 */
package com.norsario.prankcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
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
public class CallScreenTest {
	private ActivityController<CallScreen> controller;
	private CallScreen call;

	/**
	 * Runs before every test and is also called directly inside a test to open a second,
	 * still-running call; both fields are replaced, so later helper calls look at the new
	 * activity.
	 */
	@Before
	public void answer() {
		// every sound lasts 125 s on this host
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(125000, 0));
		// Position 1 selects index 1 of both phone_number and phone_unknown, which the first test
		// compares against.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallScreen.class)
				.putExtra("selected_category", "Lottery Winner").putExtra("selected_position", 1);
		// setup() takes the activity through create, start and resume, so the call is already
		// counting when a test begins.
		controller = Robolectric.buildActivity(CallScreen.class, intent).setup();
		call = controller.get();
	}

	private String text(int id) {
		return ((TextView) call.findViewById(id)).getText().toString();
	}

	/**
	 * Advances the main looper clock and runs whatever posted work falls due in that span; the int
	 * parameter makes this an overload beside the final Object.wait(long), so a call with an int
	 * literal resolves here.
	 */
	private void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The ended state has three parts: the text "Call Ended", the end button gone and the
	 * call-again button visible.
	 */
	private void assertEnded() {
		assertEquals("Call Ended", text(R.id.txt_incall));
		assertEquals(View.GONE, call.findViewById(R.id.endcall).getVisibility());
		assertEquals(View.VISIBLE, call.findViewById(R.id.callagain).getVisibility());
	}

	@Test
	public void inCallShowsTheCallerAndCountsTheTime() {
		assertEquals(call.getResources().getStringArray(R.array.phone_number)[1], text(R.id.txt_callername));
		assertEquals(call.getResources().getStringArray(R.array.phone_unknown)[1], text(R.id.txt_unknown));
		// The background may be any entry of phone_color, so the test gathers the parsed ARGB ints
		// of every entry and checks that the shown color is one of them.
		List<Integer> colors = new ArrayList<>();
		for (String color : call.getResources().getStringArray(R.array.phone_color)) {
			colors.add(Color.parseColor(color));
		}
		assertTrue(colors.contains(((ColorDrawable) call.findViewById(R.id.callercolor).getBackground()).getColor()));
		assertEquals("00:00", text(R.id.txt_incall));
		// 65500 ms holds 65 whole seconds, which is 1 min 5 s, so the counter reads "01:05"; the
		// extra 500 ms keeps the check clear of the tick at 65000.
		wait(65500);
		assertEquals("01:05", text(R.id.txt_incall));
	}

	@Test
	public void theSoundsEndAndTheEndTapEachEndTheCall() {
		// 126000 ms runs past the 125000 ms that every sound lasts, so the call ends on its own
		// without a tap.
		wait(126000);
		assertEnded();

		// A fresh call is needed here because the first one has already ended.
		answer();
		call.findViewById(R.id.endcall).performClick();
		assertEnded();
		// One more second must not overwrite the ended text, so the counter stays stopped after
		// the tap.
		wait(1000);
		assertEquals("Call Ended", text(R.id.txt_incall));
	}

	@Test
	public void callAgainStartsTheCountAfresh() {
		// Ten counted seconds come first, so "00:00" after call again shows a reset rather than a
		// paused count.
		wait(10000);
		call.findViewById(R.id.endcall).performClick();
		call.findViewById(R.id.callagain).performClick();
		assertEquals("00:00", text(R.id.txt_incall));
		assertEquals(View.VISIBLE, call.findViewById(R.id.endcall).getVisibility());
		assertEquals(View.GONE, call.findViewById(R.id.callagain).getVisibility());
		// 2500 ms holds 2 whole seconds, which is "00:02".
		wait(2500);
		assertEquals("00:02", text(R.id.txt_incall));
	}

	@Test
	public void backEndsTheCallAndCloses() {
		call.onBackPressed();
		assertEnded();
		assertTrue(call.isFinishing());
	}

	@Test
	public void leavingPausesTheSoundUntilReturnAndDestroyReleasesIt() {
		// Reads the private field named mediaPlayer by reflection; renaming that field in
		// CallScreen breaks this test.
		MediaPlayer sound = ReflectionHelpers.getField(call, "mediaPlayer");
		controller.pause().stop();
		assertFalse(sound.isPlaying());
		controller.start().resume();
		assertTrue(sound.isPlaying());
		// END is the state ShadowMediaPlayer reports once release() has been called.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
	}
}
