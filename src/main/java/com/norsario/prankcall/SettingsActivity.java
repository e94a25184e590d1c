package com.norsario.prankcall;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Lists the values that AppSettings keeps, one row each. A tap on a row changes that value and the
 * row shows the new one.
 */
public class SettingsActivity extends ListActivity {
	private AppSettings appSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appSettings = new AppSettings(this);
		showSettings();
	}

	private void showSettings() {
		String[] rows = {
				"File: " + appSettings.getFileSettings(),
				"Time: " + appSettings.getTimeSettings(),
				"PRO: " + appSettings.getProSettings(),
				"ADS: " + appSettings.getAdsSettings()
		};
		setListAdapter(new InfoArrayAdapter(this, rows));
	}

	/**
	 * File steps to the next song_file index and back to 0 after the last; time steps up by one and
	 * back to 1 after 10; PRO and ADS flip.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		switch (position) {
			case 0:
				int songs = getResources().getStringArray(R.array.song_file).length;
				appSettings.setFile((appSettings.getFileSettings() + 1) % songs);
				break;
			case 1:
				appSettings.setTime(appSettings.getTimeSettings() % 10 + 1);
				break;
			case 2:
				appSettings.setPro(!appSettings.getProSettings());
				break;
			case 3:
				appSettings.setAds(!appSettings.getAdsSettings());
				break;
		}
		showSettings();
	}
}
