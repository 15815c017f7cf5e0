package com.live.keyboard.fire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start. Does the phone's part and nothing else: with -Dkeyboard=installed it first marks the
 * keyboard app com.live.keyboard installed, then launches the real MainActivity as Android would
 * and prints what the app did. The lock screen is drawn into target/lock_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// Any other value, or no property at all, leaves the keyboard absent and leads to the lock
		// screen.
		if ("installed".equals(System.getProperty("keyboard"))) {
			PackageInfo keyboard = new PackageInfo();
			keyboard.packageName = "com.live.keyboard";
			// Must happen before the launch, because MainActivity checks for the keyboard during
			// setup.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(keyboard);
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Null means MainActivity started nothing and stayed on its lock screen.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			System.out.println("Started " + started.getComponent().flattenToString() + " with "
					+ started.getExtras() + "; MainActivity finished: " + activity.isFinishing());
			return;
		}
		View screen = activity.getWindow().getDecorView();
		// Setup has already laid out the decor view; createBitmap rejects a zero width or height.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or the stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/lock_screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Keyboard absent: the lock screen shows, drawn into target/lock_screen.png");
	}
}
