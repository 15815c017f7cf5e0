/*
 * Entry screen for a keyboard theme. If the keyboard app is installed, onCreate sends this
 * package's name and the app name to the keyboard's theme activity and finishes. Otherwise it
 * shows a prompt, and tapping it opens the keyboard's app store listing. Subclasses must call
 * setAppName before super.onCreate, because the name is put into the intent during onCreate.
 */
package com.live.keyboard.basetheme;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ThemeBaseActivity extends Activity {

	String themePackage;
	String appName;

	public static String ACTION_SET_THEME = "com.live.keyboard.ACTION_SET_THEME";
	/**
	 * Extra keys under which the package name and app name travel in the intent.
	 */
	private static String PACKAGE_NAME = "PACKAGE_NAME";
	private static String APP_NAME = "APP_NAME";

	private static final String KB_PACKAGE_NAME = "com.live.keyboard";
	private static final String KB_ACTIVITY_NAME = "com.live.keyboard.ApplyThemeActivity";
	
	ImageButton rateButton;
	ImageButton moreButton;
	int height ;
	
	float aspectRatio;

	public void setThemePackage(String packName) {
		this.themePackage = packName;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}


	Dialog mainAppDialog;
	LinearLayout top_layout;
	Button applyButton;
	Context context;
	String TAG = "ThemeBaseActivity";

	

	public String getThemePackage() {
		return themePackage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (ThemeBaseActivity.isPackageInstalled(KB_PACKAGE_NAME,getApplicationContext())) {
			Log.d(TAG, "PackageInstalled");

			// Hand the theme over to the keyboard app
			ComponentName comp = new ComponentName(KB_PACKAGE_NAME, KB_ACTIVITY_NAME);
			Intent intent = new Intent();
			intent.setComponent(comp);		
			intent.putExtra(PACKAGE_NAME, getPackageName());
			intent.putExtra(APP_NAME,appName);
			// CLEAR_TOP clears any activities above an existing instance of the target, and
			// NEW_TASK is needed to start it in the keyboard's own task. finish() then removes
			// this screen so Back does not return to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();

		} else {
			Log.d(TAG, "not installed");
			setContentView(R.layout.lock_dialog);

			final FGImageView fgView = findViewById(R.id.fgimageView);	
			
			// With CENTER_CROP the image fills the measured box and its overflow is cut off. For
			// example, a view 1080 wide gets height ceil(1080 / 1.9789474) = 546.
			aspectRatio = 1.9789474F;
			fgView.setAspectRatio(aspectRatio);
			fgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		        
			RelativeLayout okLayout = findViewById(R.id.ok);
			RelativeLayout top_parent = findViewById(R.id.top_parent);
			top_parent.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Log.d("install", "ok click");
					// The referrer carries this theme's package name. The context field is read
					// only when tapped, and onCreate has assigned it by then.
					Uri appUri = Uri
							.parse("market://details?id=com.live.keyboard&referrer=utm_source%3Dkbtheme%26utm_medium%3Dappredirect%26utm_term%3D"
									+ context.getPackageName()
									+ "%26utm_content%3Dinhouse%26utm_campaign%3Dabcd");
					Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
					try {
						// If no installed app handles the market URI, a toast is shown instead.
						startActivityForResult(intent, 101);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(context, "No app store found", Toast.LENGTH_SHORT).show();
					}
				}
			});

			
		}

		context = this;

	}

	private void downloadFastLauncher() {
		
		Toast.makeText(getApplicationContext(), "Download Fast Launcher",
				Toast.LENGTH_SHORT).show();

	}

	/**
	 * Returns false only when getPackageInfo throws NameNotFoundException for the name.
	 */
	private static boolean isPackageInstalled(String packagename, Context context) {
		boolean installed = true;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

}
