/*
 * Drives Fullscreen under Robolectric through its intent extra, synthetic touches on the image,
 * the close button and back, then checks the player, the shown frame and the toast; the last test
 * checks IdContainer's lookups directly. Time moves only by idling the main looper, whose paused
 * clock also paces the 50 ms frame posts, so the frame reached follows exactly from the
 * milliseconds idled.
 */
package com.prinero.opticalillusionrelax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {

	@Before
	public void knowTheSounds() {
		// Gives every media source a 1000 ms duration and no preparation delay, so the shadow
		// player knows the app's raw sounds and prepares them at once.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static ActivityController<Fullscreen> controller(Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the views are laid out
		// before any touch.
		return Robolectric.buildActivity(Fullscreen.class, intent).setup();
	}

	private static ActivityController<Fullscreen> controller(int position) {
		return controller(new Intent(RuntimeEnvironment.getApplication(), Fullscreen.class)
				.putExtra(MainActivity.ANIMATION_INTENT, position));
	}

	private static Fullscreen open(int position) {
		return controller(position).get();
	}

	/** A finger's touch: dispatched to the window at the view's centre. */
	static void touch(View view, int action) {
		// These are the window coordinates of the view's top-left corner; adding half the width
		// and height aims at the centre, and dispatching from the root lets normal hit-testing
		// route the event to the view.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f,
				at[1] + view.getHeight() / 2f, 0);
		view.getRootView().dispatchTouchEvent(event);
		event.recycle();
	}

	private static int frameShown(ImageView image) {
		// This is the resource id the drawable was created from, which equals a frames entry while
		// that frame is shown.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private static void runFor(long millis) {
		// Advances the paused main looper's clock and runs each post that falls due; at 50 ms a
		// frame, 500 ms moves the frame index by 10.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void pressPlaysSoundAndFramesUntilRelease() {
		Fullscreen activity = open(2);
		ImageView image = activity.findViewById(R.id.imgLogo);
		int[] frames = IdContainer.animArr[2];
		assertEquals(frames[0], frameShown(image));

		touch(image, MotionEvent.ACTION_DOWN);
		MediaPlayer player = activity.mp;
		assertEquals(R.raw.three, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Ten ticks from index 0 reach index 10, so this row must have more than ten frames.
		runFor(10 * 50);
		assertEquals(frames[10], frameShown(image));

		touch(image, MotionEvent.ACTION_UP);
		assertNull(activity.mp);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// After release nothing more is posted, so the same frame stays through another 500 ms.
		runFor(10 * 50);
		assertEquals(frames[10], frameShown(image));
	}

	@Test
	public void framesWrapRoundAfterTheLast() {
		Fullscreen activity = open(4);
		ImageView image = activity.findViewById(R.id.imgLogo);
		touch(image, MotionEvent.ACTION_DOWN);
		// 21 ticks give index 21 mod the row's length; the expected 1 holds when that length
		// divides 20, for example 20 frames.
		runFor(21 * 50);
		assertEquals(IdContainer.animArr[4][1], frameShown(image));
	}

	@Test
	public void closeReleasesPlayerAndFinishes() {
		ActivityController<Fullscreen> controller = controller(0);
		Fullscreen activity = controller.get();
		touch(activity.findViewById(R.id.imgLogo), MotionEvent.ACTION_DOWN);
		MediaPlayer player = activity.mp;
		// From here on, any call on the player in a wrong state fails the test, so closing and the
		// later lifecycle must not use it after release.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		activity.findViewById(R.id.imgButton).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void backWhilePressedReleasesPlayerAndStopsFrames() {
		ActivityController<Fullscreen> controller = controller(3);
		Fullscreen activity = controller.get();
		ImageView image = activity.findViewById(R.id.imgLogo);
		touch(image, MotionEvent.ACTION_DOWN);
		MediaPlayer player = activity.mp;
		activity.onBackPressed();
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		int shown = frameShown(image);
		runFor(10 * 50);
		// The same frame after 500 ms shows that back also stopped the frame posts.
		assertEquals(shown, frameShown(image));
	}

	@Test
	public void failedInterstitialIsToastedWithItsReason() {
		open(1);
		// Runs the interstitial load's answer posted to the main looper; the activity toasts that
		// failure.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onAdFailedToLoad (No fill)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheExtraOpensAndCloses() {
		Fullscreen activity = controller(new Intent(RuntimeEnvironment.getApplication(), Fullscreen.class)).get();
		// Without the extra no frame is set, yet the close button still finishes.
		assertNull(((ImageView) activity.findViewById(R.id.imgLogo)).getDrawable());
		activity.findViewById(R.id.imgButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lookupsGiveTheRowInRangeAndErrorValuesOutside() {
		int size = IdContainer.getPreviewSize();
		// Each table has one entry per preview, so a single position indexes all of them.
		for (int[] table : new int[][] { IdContainer.audioPaths, IdContainer.animIds })
			assertEquals(size, table.length);
		assertEquals(size, IdContainer.animArr.length);
		for (int pos : new int[] { 0, size - 1 }) {
			assertEquals(IdContainer.previewArr[pos], IdContainer.getPreviewDrawable(pos));
			assertEquals(IdContainer.audioPaths[pos], IdContainer.getAudioPath(pos));
			assertEquals(IdContainer.animArr[pos], IdContainer.getAnimArr(pos));
			assertEquals(IdContainer.animIds[pos], IdContainer.getAnimation(pos));
		}
		// Just outside each end the getters give -1, null or ERROR_CODE instead of throwing.
		for (int pos : new int[] { -1, size }) {
			assertEquals(-1, IdContainer.getPreviewDrawable(pos));
			assertEquals(-1, IdContainer.getAudioPath(pos));
			assertNull(IdContainer.getAnimArr(pos));
			assertEquals(IdContainer.ERROR_CODE, IdContainer.getAnimation(pos));
		}
	}
}
