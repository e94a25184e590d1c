/*
 * Plays a fake call for the entry chosen on the previous screen. onCreate reads the position from
 * the intent and passes it to playsong, which fills the caller labels, picks a random background
 * colour, starts the raw sound and starts a 100 ms timer that writes mm:ss into the status label.
 * stopsong is reached from the end button, from back, or when the sound finishes; it cancels the
 * timer, releases the player, swaps the end and call-again buttons and plays a separate end-call
 * sound. The nullable mediaPlayer field is shared by the lifecycle methods, the timer and both
 * button handlers.
 */
package com.norsario.prankcall;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.Random;

/**
 * Fake in-call screen. It plays the raw sound for the selected entry and shows the elapsed time
 * until the sound ends or the user ends the call. The sound pauses while the screen is left.
 */
public class CallScreen extends AppCompatActivity {
	private InterstitialAd mInterAd;
	private AdRequest adRequest, adRequestinter;
	private AdView adView;
	private MediaPlayer mediaPlayerStop;
	TextView tv_number, tv_unknown, tv_incall;
	ImageButton button_rate;
	FrameLayout fr_callercolor;
	TextView tv_lyrics;
	ScrollView scroll_lyrics;
	private SeekBar seekbar;
	String selected_category;
	Integer selected_position;
	String songfile, songtitle, songicon;
	int is_play = 0;
	
	String phonenumber, phone_contact, callercolor;
	Integer ran_pos;
	CardView button_end, button_call;


	ImageButton button_next, button_previous;
	ImageButton button_rewind, button_forward;
	ImageButton button_pause  ,button_play;
	private MediaPlayer mediaPlayer;
	
	private int forwardTime = 5000, backwardTime = 5000;
	// current playback position in milliseconds
	private double startTime = 0.0;
	private double finalTime = 0.0;
	private int oneTimeOnly = 0; // There have to be One time Calculation only
	private int currentmin, currentsec;
	private int gotosong = 0;
	private String txt_currentmin, txt_currentsec;
	private int countofsongs = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent i = getIntent();
		selected_category = i.getStringExtra("selected_category");
		// Index into every resource array that playsong reads; it is 0 when the extra is missing.
		selected_position = i.getIntExtra("selected_position", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_caller);
		
		tv_incall= findViewById(R.id.txt_incall);
		tv_number= findViewById(R.id.txt_callername);
		tv_unknown = findViewById(R.id.txt_unknown);
		button_end= findViewById(R.id.endcall);
		button_call= findViewById(R.id.callagain);
		fr_callercolor= findViewById(R.id.callercolor);
		
		// playsong needs the views found above, because it sets their text and colour before the
		// sound starts.
		playsong(selected_position);
		loadbanner();
		
		// Ending the call hides this button and shows the call-again one, inside stopsong.
		button_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load_interad();
				stopsong();
			}
		});
		
		button_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replays the same entry from the start with a new player and a new random colour;
				// the call-again button is made visible by stopsong, after it has released the old
				// player.
				playsong(selected_position);
				button_end.setVisibility(View.VISIBLE);
				button_call.setVisibility(View.GONE);
			}
		});
        
	}

	@Override
	protected void onPause() {
		super.onPause();
		//pause the call sound while the screen is left
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After stopsong the field is null, so returning to the screen does not restart an ended
		// call; on first show the sound is already playing and nothing happens.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Timer callbacks are removed before the player is released, because UpdateSongTime reads
		// mediaPlayer on each run.
		myHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		myHandler.removeCallbacksAndMessages(null);
		
		//stop the call sound
		stopsong();
		finish();
	}


	/**
	 * Ends the call in a fixed order: swap the buttons, cancel the timer so it cannot read the
	 * player once it is null, set the label, stop and release the player, then start the end-call
	 * sound.
	 */
	public void stopsong(){
		button_end.setVisibility(View.GONE);
		button_call.setVisibility(View.VISIBLE);
		myHandler.removeCallbacksAndMessages(null);
		
		tv_incall.setText("Call Ended");
		//stop the call sound
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}

			boolean is_paused = !mediaPlayer.isPlaying() && mediaPlayer.getCurrentPosition() > 1;

			if (is_paused) {
				mediaPlayer.stop();
			}

			mediaPlayer.release();
			// Nulling the field makes onResume, onDestroy and any later stopsong skip the player.
			mediaPlayer = null;
		}
		endcallsound();
	}
	
	public void playsong(int pos){
		final String[] song_files = getResources().getStringArray(R.array.song_file);
		final String[] song_titles = getResources().getStringArray(R.array.song_titles);
		final String[] phone_numbers = getResources().getStringArray(R.array.phone_number);
		final String[] img_file = getResources().getStringArray(R.array.img_file);
		final String[] phone_unknowns = getResources().getStringArray(R.array.phone_unknown);
		final String[] phone_colors = getResources().getStringArray(R.array.phone_color);

		countofsongs = song_files.length - 1;
		 
		// pos must be a valid index into every array read above, or this line throws.
		songfile = song_files[pos];
		songtitle = song_titles[pos];
		phonenumber = phone_numbers[pos];
		phone_contact = phone_unknowns[pos];
		songicon = img_file[pos];

		Random r = new Random();
		// nextInt(10) gives 0 to 9, so phone_color needs at least ten entries; the colour does not
		// depend on pos.
		ran_pos = r.nextInt(10);
		callercolor = phone_colors[ran_pos];
		
		// Color.parseColor throws on a string it cannot read, so every phone_color entry must be
		// in a colour format it accepts.
		fr_callercolor.setBackgroundColor(Color.parseColor(callercolor));

		tv_number.setText(phonenumber);
		tv_unknown.setText(phone_contact);

		//now play the sound	
		int mp_id = getResources().getIdentifier(songfile, "raw", getPackageName());
        // The id comes from looking up songfile by name in res/raw, so each song_file entry must
        // match a raw file name.
        mediaPlayer = MediaPlayer.create(this, mp_id);
       
        // Reaching the end of the sound ends the call in the same way the end button does.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            	stopsong();
            }
    	});
        
        mediaPlayer.start();
        
		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();
		if (oneTimeOnly == 0) {
			oneTimeOnly = 1;
		}

		tv_incall.setText("00:00");

		// Starts the timer; each run reposts itself every 100 ms until stopsong or onDestroy
		// removes it, and the label reads 00:00 until the first tick.
		myHandler.postDelayed(UpdateSongTime, 100);
		
	}

	//handler to update the call timer label
	private Handler myHandler = new Handler();
	private Runnable UpdateSongTime = new Runnable() {
		public void run() {
			startTime = mediaPlayer.getCurrentPosition();
			// The cast binds to startTime before the division, so both lines use integer division:
			// 75300 ms gives 75300/60000 = 1 minute and 75300/1000 = 75, then 75 % 60 = 15
			// seconds, shown as 01:15. Minutes wrap back to 0 after 59.
			currentmin = (int) startTime / 60000 % 60;
			currentsec = (int) startTime / 1000 % 60;

			// Pads a single digit to two places, so 5 seconds shows as 05.
			if (currentmin <= 9) {
				txt_currentmin = "0" + String.valueOf(currentmin);
			} else {
				txt_currentmin = String.valueOf(currentmin);
			}

			if (currentsec <= 9) {
				txt_currentsec = "0" + String.valueOf(currentsec);
			} else {
				txt_currentsec = String.valueOf(currentsec);
			}

			tv_incall.setText(txt_currentmin + ":" + txt_currentsec);
			myHandler.postDelayed(this, 100);
		}

	};


	
	/**
	 * Plays the "endcall" raw sound in its own player, which releases itself and clears the field
	 * when the sound completes. One still playing from an earlier stop is released first.
	 */
	public void endcallsound(){
		if (mediaPlayerStop != null) {
			mediaPlayerStop.release();
		}
		int mp_id = getResources().getIdentifier("endcall", "raw", getPackageName());
		mediaPlayerStop = MediaPlayer.create(this, mp_id);
		mediaPlayerStop.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// stop the end call sound
				if (mediaPlayerStop != null) {
					if (mediaPlayerStop.isPlaying()) {
						mediaPlayerStop.stop();
					}

						boolean is_paused = !mediaPlayerStop.isPlaying() && mediaPlayerStop.getCurrentPosition() > 1;

						if (is_paused) {
							mediaPlayerStop.stop();
						}

					mediaPlayerStop.release();
					mediaPlayerStop = null;
				}
			}
		});
			
			mediaPlayerStop.start();
	}

	public void loadbanner(){
		
		// Registers the listed test device for every later ad request made in the process.
		RequestConfiguration configuration =
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("21F45A07D883D72804238F3ECD6B948C"))
						.build();
		MobileAds.setRequestConfiguration(configuration);
		
		adRequest = new AdRequest.Builder().build();
		AdView newAdView = new AdView(this);
		newAdView.setAdSize(AdSize.BANNER);
		String admob_banner = getResources().getString(R.string.ad_banner);
		newAdView.setAdUnitId(admob_banner);

		// The banner that is loaded is the adView view found in the layout.
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
	
	/**
	 * On roughly half of the calls, chosen by nextBoolean, this requests an interstitial. The load
	 * completes later in the callback, which stores the ad in mInterAd or clears the field on
	 * failure.
	 */
	public void load_interad(){
		Random r = new Random();
		boolean random_inter = r.nextBoolean();
		
		if (random_inter) {
			adRequestinter = new AdRequest.Builder().build();
			InterstitialAd.load(this, getResources().getString(R.string.ad_inter), adRequestinter,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							// The mInterAd reference will be null until
							// an ad is loaded.
							mInterAd = interstitialAd;
							Log.i("MainActivity", "onAdLoaded");
						}
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							Log.i("MainActivity error", loadAdError.getMessage());
							mInterAd = null;
						}
					});
			// This check runs right after the request is sent, so it only sees an ad stored by an
			// earlier call's callback; showing the ad clears the field, so each loaded ad is shown
			// once.
			if (mInterAd != null) {
				mInterAd.show(this);
				mInterAd = null;
			} else {
				Log.d("TAG", "The interstitial ad wasn't ready yet.");
			}
		}
	}
}
