/*
 * Resolves the launcher activity from the package manager's launch intent and runs it through the
 * full lifecycle. It then polls until the gallery's images stop loading and draws the decor view
 * into an ARGB_8888 bitmap.
 */
package com.prinero.opticalillusionrelax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric is the app's host here. Launches the app as Android's launcher would, lets
 * the gallery's previews load and saves what the window shows to target/screen.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Gives every media source a known duration and no delay, as FullscreenTest does.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ViewGroup gallery = activity.findViewById(R.id.gallery);
		// At most 200 rounds of 50 ms, about ten seconds; the screenshot is taken even if loading
		// has not finished by then.
		for (int tries = 0; tries < 200 && loading(gallery); tries++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target folder must exist; PNG is
		// lossless, so the quality argument of 100 changes nothing.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static boolean loading(ViewGroup gallery) {
		// No children means the gallery has not laid out yet, so it counts as still loading.
		if (gallery.getChildCount() == 0)
			return true;
		for (int i = 0; i < gallery.getChildCount(); i++)
			if (ImageLoader.getInstance().getLoadingUriForView((ImageView) gallery.getChildAt(i)) != null)
				return true;
		return false;
	}
}
