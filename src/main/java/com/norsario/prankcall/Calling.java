package com.norsario.prankcall;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Incoming-call screen. It loops the device's default ringtone until the call is answered, ended,
 * or back is pressed, and pauses it while the screen is left.
 */
public class Calling extends Activity {
	TextView txt_incall;
	String selected_category;
	Integer selected_position;
	private MediaPlayer player;
	private Handler myHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_calling);
		
		Intent i = getIntent();
		selected_category = i.getStringExtra("selected_category");
		selected_position = i.getIntExtra("selected_position", 0);
		
		final String[] phone_unknowns = getResources().getStringArray(R.array.phone_unknown);
		txt_incall= findViewById(R.id.txt_incall);
		// selected_position must be a valid index into phone_unknown.
		txt_incall.setText(phone_unknowns[selected_position]);
		Uri notification = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
	    // MediaPlayer.create returns null if the ringtone cannot be prepared, for example when
	    // none is set. That is why the null check follows.
	    player = MediaPlayer.create(this, notification);
	    if (player != null && !player.isPlaying()) {
			player.setLooping(true);
			player.start();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		//pause the call Ringing while the screen is left
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null && !player.isPlaying()) {
			player.start();
		}
	}

	@Override
	protected void onDestroy() {
		stopsong();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		myHandler.removeCallbacksAndMessages(null);
		//stop the call Ringing 
		stopsong();
		finish();
	}

	/**
	 * Clears the field after release, so a second call does nothing.
	 */
	public void stopsong(){
		myHandler.removeCallbacksAndMessages(null);

		//stop the call Ringing 
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}

			boolean is_paused = !player.isPlaying() && player.getCurrentPosition() > 1;

			if (is_paused) {
				player.stop();
			}
			player.release();
			player = null;
		}
	}
	/**
	 * Hands the same extras on to CallScreen. The ringtone is released here because this activity
	 * finishes and will not stop it later.
	 */
	public void answercall(View view){
		//answer the call: open the call screen and stop the ringtone
		Intent intent = new Intent(this,  CallScreen.class);
		intent.putExtra("selected_category", selected_category);
		intent.putExtra("selected_position", selected_position);
		startActivity(intent);
		finish();
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
	}
	public void endcall(View view){
		
		//stop the call Ringing 
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
		finish();
	}
}
