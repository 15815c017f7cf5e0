package com.live.keyboard.fire;

import android.os.Bundle;

import com.live.keyboard.basetheme.ThemeBaseActivity;

/**
 * Theme entry point: sets the package and app name before super.onCreate, which forwards the name
 * to the keyboard app.
 */
public class MainActivity extends ThemeBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setThemePackage(getPackageName());
		setAppName(getResources().getString(R.string.app_name)); 
		super.onCreate(savedInstanceState);
		
	
	
	}
}
