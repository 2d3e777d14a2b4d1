/*
 * Builds MainActivity afresh for each test, since JUnit makes a new instance per test, and checks
 * the gallery's six previews and what a tap on the selected one starts. Native graphics mode lets
 * image decoding produce real pixels, and waitFor alternates between background work and the main
 * looper until a condition holds.
 */
package com.prinero.opticalillusionrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final Gallery gallery = activity.findViewById(R.id.gallery);

	@After
	public void destroyImageLoader() {
		// Shuts the ImageLoader singleton down so no configuration or loading task carries into
		// the next test.
		ImageLoader.getInstance().destroy();
	}

	/** Lets background threads (image decoding, AsyncTask) and the main looper run until done. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 200 rounds of 20 ms, about four seconds; sleeping lets worker threads finish, and
		// idling runs what they posted to the main thread. The final assert fails the test if the
		// condition never held.
		for (int tries = 0; tries < 200 && !done.getAsBoolean(); tries++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals(message));
	}

	private View selectedView() {
		// Idling first lets the gallery finish its layout and selection.
		shadowOf(Looper.getMainLooper()).idle();
		return gallery.getSelectedView();
	}

	@Test
	public void launchShowsSixPreviewsCentredOnTheFourth() throws InterruptedException {
		assertEquals(6, gallery.getCount());
		assertEquals(3, gallery.getSelectedItemPosition());
		ImageView preview = (ImageView) selectedView();
		BitmapFactory.Options rgb565 = new BitmapFactory.Options();
		// Decoded as RGB_565, the expected pixel carries that format's reduced colour depth, which
		// the exact comparison with the shown bitmap relies on.
		rgb565.inPreferredConfig = Bitmap.Config.RGB_565;
		int expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.previewfour, rgb565)
				.getPixel(0, 0);
		waitFor(() -> preview.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0) == expected);
	}

	@Test
	public void tapStartsTheIllusionAndItsEndLogsTheInterstitialNotLoaded() throws InterruptedException {
		View item = selectedView();
		FullscreenTest.touch(item, MotionEvent.ACTION_DOWN);
		FullscreenTest.touch(item, MotionEvent.ACTION_UP);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		assertEquals(Fullscreen.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(3, started.intent.getIntExtra(MainActivity.ANIMATION_INTENT, -1));
		// Code 3 is ERROR_CODE_NO_FILL, the answer the interstitial's load posts to the main
		// looper.
		waitFor(() -> logged("onAdFailedToLoad, code = 3"));

		// Delivers a cancelled result from Fullscreen; because the interstitial never reports
		// loaded, the activity logs that it is not loaded yet.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertTrue(logged("not loaded yet"));
	}
}
