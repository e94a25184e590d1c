/*
 * Stores four app options in the private "AppSettings" preferences file: two ints and two
 * booleans. Each setter writes its value and commits it at once. Each getter reads its value back
 * with a default: 0 for file, 1 for time, and true for both flags. The one editor created in the
 * constructor is reused by every setter.
 */
package com.norsario.prankcall;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings
{
	Context _context;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	public AppSettings(Context context)
	{
		this._context = context;
		pref = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		editor = pref.edit();
	}
	
	public void setFile(int value)
	{
		editor.putInt("get_file", value);
		editor.commit();
	}
	public int getFileSettings(){
		return pref.getInt("get_file", 0);
	}
	
	public void setTime(int value)
	{
		editor.putInt("get_time", value);
		editor.commit();
	}
	public int getTimeSettings(){
		return pref.getInt("get_time", 1);
	}
	
	public void setPro(boolean value)
	{
		editor.putBoolean("with_PRO", value);
		editor.commit();
	}
	public boolean getProSettings(){
		return pref.getBoolean("with_PRO", true);
	}
	
	public void setAds(boolean value)
	{
		editor.putBoolean("with_ADS", value);
		editor.commit();
	}
	public boolean getAdsSettings(){
		return pref.getBoolean("with_ADS", true);
	}
	
}
