/*
 * Plays one illusion full screen. The gallery position passed in the intent extra picks both the
 * frame animation and the sound track. Sound and animation run only while a finger is held on the
 * image: a touch down starts a fresh looping MediaPlayer and the frame sequence, and a touch up
 * stops both. The close button stops sound and animation, destroys the banner, shows the
 * interstitial if it has finished loading, and then leaves. The interstitial starts loading in
 * onCreate so it may be ready by the time the button is pressed, and the banner follows the
 * activity's pause, resume and destroy calls.
 */
package com.prinero.opticalillusionrelax;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Fullscreen extends Activity {
	private static final String TAG = "TAG";
	/**
	 * Extra key; it must equal MainActivity.ANIMATION_INTENT, which holds the same text, or
	 * intentCode falls back to defValue.
	 */
	private static final String ANIMATION_INTENT = "Optical illusion relax";
	/**
	 * Falls outside every table in IdContainer, so a missing extra makes each lookup return its
	 * out-of-range result (-1, ERROR_CODE or null) rather than an entry.
	 */
	private static final int defValue = -200;
	private static final String AD_UNIT_BANNER = "YOUR_BANNER_AD_UNIT_ID";
	private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	private InterstitialAd interstitialAd;
	private AdView adView = null;
	/**
	 * Current player, or null when none is loaded; playMusic and stopPlaying keep at most one
	 * alive.
	 */
	MediaPlayer mp = null;
	long down = 0L, before = 0L, after = 0L;
	int songPath = 0;
	Context context = null;
	AnimationsContainer anim;
	private ImageView imageView = null;
	private ImageButton imageButton = null;
	private AnimationsContainer.FramesSequenceAnimation animationSeq;
	private int DEF_DURATION = 300;
	private final int TOUCH_DIFFERENCE = 250;
	/**
	 * Gallery position from the intent; it indexes each IdContainer table used by this screen.
	 */
	private int intentCode;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intentCode = getIntent().getIntExtra(ANIMATION_INTENT, defValue);
		context = getApplicationContext();
		songPath = IdContainer.getAudioPath(intentCode);
		setContentView(R.layout.activity_fullscreen);
		imageButton = findViewById(R.id.imgButton);

		imageView = findViewById(R.id.imgLogo);
		anim = AnimationsContainer.getInstance();
		animationSeq = anim.createFramesAnimation(imageView, intentCode);
		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stopPlaying();
				if (animationSeq != null)
					animationSeq.stop();
				if (adView != null)
					adView.destroy();

				// Shown before leaving; when the ad has not finished loading this only logs.
				showInterstitial(null);
				Fullscreen.this.onBackPressed();
			}
		});

		imageView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					down = System.currentTimeMillis();
					// Each press replaces the previous player with a new looping one, so the sound
					// restarts from its beginning.
					playMusic(true, true);
					animationSeq.start();
					break;

				case MotionEvent.ACTION_UP:
					animationSeq.stop();
					stopPlaying();
					break;
				}
				// Not consuming the event lets the view's own touch handling run as well.
				return false;
			}
		});

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		// Create ad listener.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A code outside the four handled ones gives an empty reason, so the message reads
				// "onAdFailedToLoad ()".
				String message = String.format("onAdFailedToLoad (%s)",
						getErrorReason(errorCode));
				Log.d(TAG, message);
				Toast.makeText(Fullscreen.this, message, Toast.LENGTH_SHORT)
						.show();
			}
		});

		loadInterstitial(null);

		setAdMob();
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}


	public void loadInterstitial(View view) {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void showInterstitial(View view) {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(TAG, "Interstitial ad was not ready to be shown.");
		}
	}

	private void setAdMob() {
		// AdMob code
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_BANNER);
		RelativeLayout layout = findViewById(R.id.full_rel);
		RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The banner is pinned to the bottom centre and is also placed above the logo view.
		bottomParam.addRule(RelativeLayout.ABOVE, R.id.imgLogo);
		adView.setLayoutParams(bottomParam);
		layout.addView(adView);

		adView.loadAd(new AdRequest.Builder().build());
	}

	private MediaPlayer createMediaPlayer() {
		MediaPlayer med = MediaPlayer.create(this,
				IdContainer.getAudioPath(intentCode));
		// Ends the frame sequence when the track completes, so picture and sound stop together.
		med.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (animationSeq != null)
					animationSeq.stop();

			}
		});
		return med;
	}

	private void playMusic(boolean start, boolean loop) {
		// Releases any earlier player first, so two players never play at once.
		stopPlaying();
		mp = createMediaPlayer();
		mp.setLooping(loop);
		if (start)
			mp.start();

	}

	private void stopPlaying() {
		if (mp != null) {
			if (mp.isPlaying())
				mp.stop();
			// Release frees the player's resources, and nulling the field makes later calls no-ops
			// and lets playMusic build a new player.
			mp.release();
			mp = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops sound and animation as the close button does, covering exits that bypass it, such
		// as the system back key.
		stopPlaying();
		if (animationSeq != null)
			animationSeq.stop();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Maps the four AdRequest error codes to short text; any other code returns an empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
}
