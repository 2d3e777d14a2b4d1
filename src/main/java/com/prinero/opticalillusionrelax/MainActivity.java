/*
 * Shows the previews as a horizontal gallery and opens Fullscreen for the tapped one, passing its
 * position as an intent extra. The images are loaded through Universal Image Loader from drawable
 * resource ids, with memory and disk caching. While the chosen illusion is open, an interstitial
 * is requested on a background task. When Fullscreen returns with the matching request code, that
 * interstitial is shown if it has loaded. A bottom banner is added in code and follows the
 * activity's pause, resume and destroy calls.
 */
package com.prinero.opticalillusionrelax;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

public class MainActivity extends Activity {

	private static final String TAG = "MainActivity";
	private static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	private static final int ANIMATION_CODE = 1;
	/**
	 * Must match the key Fullscreen reads, or Fullscreen falls back to its default position.
	 */
	public static final String ANIMATION_INTENT = "Optical illusion relax";
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private Gallery gallery = null;
	private AdView adView = null;
	private InterstitialAd interstitial;
	private String appDirectory;

	// Config universal Image-loader
	ImageLoader imageLoader;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_gallery);
		// Config universal Image-loader
		this.imageLoader = ImageLoader.getInstance();
		// The loader is a process-wide singleton and must be initialised before getView calls
		// displayImage.
		this.imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));
		// RGB_565 stores two bytes per pixel instead of four, halving bitmap memory for the
		// previews at the cost of transparency.
		this.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.no_image)
				.showImageOnFail(R.drawable.no_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new ImageGalleryAdapter());
		gallery.setSpacing(120);
		// Starts centred on the middle item; with six previews this selects position 3.
		gallery.setSelection(IdContainer.previewArr.length / 2);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(TAG, "gallery.setOnItemClickListener pos=" + position);
				startFullscreenActivity(position);
			}
		});

		setAdMob();
	}

	/**
	 * Attached to each interstitial the background task creates; it only logs.
	 */
	private AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			Log.d(TAG, "onAdLoaded");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.d(TAG, "onAdFailedToLoad, code = " + errorCode);
		}
	};

	private class ImageGalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return IdContainer.getPreviewSize();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled view when the gallery offers one, and inflates a new item only
			// when it does not.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = (ImageView) getLayoutInflater().inflate(
						R.layout.item_gallery_image, parent, false);
			}

			imageLoader.displayImage(
					Scheme.DRAWABLE.wrap(""
							+ IdContainer.getPreviewDrawable(position)),
					imageView, options);
			return imageView;
		}
	}

	private void startFullscreenActivity(int position) {
		Intent intent = new Intent(this, Fullscreen.class);
		intent.putExtra(ANIMATION_INTENT, position);
		// The request code lets onActivityResult recognise the return from the full-screen view.
		startActivityForResult(intent, ANIMATION_CODE);
		// Starts fetching the interstitial while the user is in Fullscreen, so it can be ready on
		// return.
		cacheInterstitials();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the return from Fullscreen triggers the ad; other results pass straight to the
		// superclass.
		if (requestCode == ANIMATION_CODE)
			showInterstitials();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void cacheInterstitials() {

		// Cache the interstitials
		if (interstitial == null) {
			new AdmobInterstitialsTask().execute();
		} else if (!interstitial.isLoaded()) {
			new AdmobInterstitialsTask().execute();
		}
	}

	private void showInterstitials() {
		Log.d(TAG, "showInterstitials");
		// Show the interstitial ad ASAP
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		} else {
			Log.d(TAG, "not loaded yet");
		}

	}

	private void setAdMob() {
		// AdMob code
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		RelativeLayout layout = findViewById(R.id.rel_lay);
		RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(bottomParam);
		layout.addView(adView);

		adView.loadAd(new AdRequest.Builder().build());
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

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	private class AdmobInterstitialsTask extends
			AsyncTask<Void, Void, AdRequest> {

		@Override
		protected AdRequest doInBackground(Void... arg0) {

			Log.d(TAG, "cacheInterstitials");
			interstitial = new InterstitialAd(MainActivity.this);
			interstitial
					.setAdUnitId(getString(R.string.interstitials_id));

			return new AdRequest.Builder().build();

		}

		@Override
		protected void onPostExecute(AdRequest result) {
			// doInBackground always returns a new request, so this branch always loads the ad and
			// attaches the listener.
			if (result != null) {
				interstitial.loadAd(result);
				interstitial.setAdListener(adListener);
			}

		}

	}
}
