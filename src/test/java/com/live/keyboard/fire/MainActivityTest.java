/*
 * Checks MainActivity's two launch paths under Robolectric. With com.live.keyboard registered, it
 * must pass the theme to that app's ApplyThemeActivity and finish. Without it, it stays open on a
 * fullscreen lock screen, and a tap on that screen asks the store for the keyboard. Each test
 * builds a fresh activity through launch(), so the package state set beforehand picks the path.
 */
package com.live.keyboard.fire;

import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create, start and resume, so any redirect has already happened when it returns.
	 */
	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void keyboardInstalledGetsTheThemeAndMainActivityFinishes() {
		PackageInfo keyboard = new PackageInfo();
		keyboard.packageName = "com.live.keyboard";
		// Must precede launch(), since the path is chosen during setup.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(keyboard);
		MainActivity activity = launch();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.live.keyboard/com.live.keyboard.ApplyThemeActivity",
				started.getComponent().flattenToString());
		assertEquals("com.live.keyboard.fire", started.getStringExtra("PACKAGE_NAME"));
		assertEquals("Fire Keyboard Theme", started.getStringExtra("APP_NAME"));
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
		// Masking checks that both bits are set while allowing any others.
		assertEquals(flags, started.getFlags() & flags);
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp")
	public void keyboardAbsentShowsLockScreenWhoseTapOpensTheStore() {
		MainActivity activity = launch();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		View preview = activity.findViewById(com.live.keyboard.basetheme.R.id.fgimageView);
		assertEquals(1080, preview.getWidth());
		assertEquals(546, preview.getHeight());

		activity.findViewById(com.live.keyboard.basetheme.R.id.top_parent).performClick();
		IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, store.requestCode);
		assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
		String uri = store.intent.getDataString();
		assertTrue(uri, uri.startsWith("market://details?id=com.live.keyboard&referrer="));
		// The referrer is URL-encoded, so = and & show as %3D and %26.
		assertTrue(uri, uri.contains("utm_term%3Dcom.live.keyboard.fire%26"));
		assertFalse(activity.isFinishing());

		// From here, unresolvable intents fail, so the market intent finds no handler and a toast
		// must show instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(com.live.keyboard.basetheme.R.id.top_parent).performClick();
		assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previewShrinksToANonZeroHeightLimitOnly() {
		View preview = launch().findViewById(com.live.keyboard.basetheme.R.id.fgimageView);

		// Capped at 400 high, the width shrinks to 792, near 400 × 1080 / 546 ≈ 791.2, keeping the
		// 1080:546 ratio.
		preview.measure(makeMeasureSpec(1080, MeasureSpec.EXACTLY), makeMeasureSpec(400, MeasureSpec.AT_MOST));
		assertEquals(792, preview.getMeasuredWidth());
		assertEquals(400, preview.getMeasuredHeight());

		// A zero UNSPECIFIED height sets no cap, so the width stays 376 and the height follows the
		// ratio: 376 × 546 / 1080 ≈ 190.
		preview.measure(makeMeasureSpec(376, MeasureSpec.EXACTLY), makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(376, preview.getMeasuredWidth());
		assertEquals(190, preview.getMeasuredHeight());
	}
}
