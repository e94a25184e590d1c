/*
 * Start screen. It lists every song_titles entry through CategoryArrayAdapter and loads a banner
 * ad. A tap opens the incoming-call screen with the tapped title and its position, which later
 * screens use as an index into their resource arrays. The view handlers open the settings screen
 * or a dialog whose button leads to a channel page.
 */
package com.norsario.prankcall;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HomePage extends ListActivity {
	private ListView list;
	private ListView mListView1;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.header_layout);

		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The list order defines the position passed on, so song_titles must line up entry for
		// entry with the arrays that Calling and CallScreen read.
		final String[] categories = getResources().getStringArray(R.array.song_titles);
		setListAdapter(new CategoryArrayAdapter(this, categories));
		
	
	}

	/**
	 * Opens SettingsActivity without passing any extras.
	 */
	public void gotosettings(View view){

		Intent intent = new Intent(this,  SettingsActivity.class);
        startActivity(intent);

	}

    public void action_subscribe(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle).create();

        // Setting Dialog Title
        alertDialog.setTitle("Unlock Exclusive and Special contents");

        // Setting Dialog Message
        alertDialog.setMessage("Subscribe to our YouTube channel to receive updates from us.😘" );
		// The single button sits in the negative slot; it dismisses the dialog before subscribe
		// sends the view intent.
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Subscribe", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        subscribe();
                    }
                });
        alertDialog.show();
    }
    
    /**
     * The list stays disabled for 1000 ms after a tap, so a quick second tap cannot start a second
     * incoming-call screen.
     */
    @Override
  	protected void onListItemClick(final ListView l, View v, int position, long id) {
  		// Disable the click event
  		l.setEnabled(false);
  		// Code which causes delay in Enabling the click
  		new Handler().postDelayed(new Runnable() {
			  @Override
			  public void run() {
				  l.setEnabled(true);
			  }
		  },
                  1000);

  	       // getItem returns the song_titles entry at this position.
  	       String item = (String) getListAdapter().getItem(position);
  	       Log.d("selectedValue", item);// Data( Key-Value Pairs are passed using Intent Extras). 
  	       //go to the incoming call screen
  	 	   Intent intent = new Intent(this, Calling.class);
  	       intent.putExtra("selected_category", item);
  	       intent.putExtra("selected_position", position);
  	       startActivity(intent);

  	}
    /**
     * Opens the channel page through ACTION_VIEW; startActivity throws ActivityNotFoundException
     * if no app can handle the link.
     */
    public void subscribe() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.youtube.com/channel/CHANNEL_ID"));
        startActivity(intent);

    }
}
