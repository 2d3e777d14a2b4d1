package com.prinero.opticalillusionrelax;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Runs an illusion's frames, a row of IdContainer.animArr, on an ImageView.
 */
public class AnimationsContainer {

	private static final int FRAME_DURATION = 50;
	private static AnimationsContainer instance;

	public static AnimationsContainer getInstance() {
		if (instance == null)
			instance = new AnimationsContainer();
		return instance;
	}

	/**
	 * The image shows the row's first frame from now on. A position without a row gives null.
	 */
	public FramesSequenceAnimation createFramesAnimation(ImageView imageView, int pos) {
		int[] frames = IdContainer.getAnimArr(pos);
		return frames == null ? null : new FramesSequenceAnimation(imageView, frames);
	}

	/**
	 * Shows the frames one after another on the main thread, wrapping round after the last, from
	 * start until stop. Stop leaves the frame that is shown.
	 */
	public class FramesSequenceAnimation {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final ImageView imageView;
		private final int[] frames;
		private int index = 0;
		private boolean running = false;

		private final Runnable nextFrame = new Runnable() {
			@Override
			public void run() {
				index = (index + 1) % frames.length;
				imageView.setImageResource(frames[index]);
				handler.postDelayed(this, FRAME_DURATION);
			}
		};

		FramesSequenceAnimation(ImageView imageView, int[] frames) {
			this.imageView = imageView;
			this.frames = frames;
			imageView.setImageResource(frames[0]);
		}

		public void start() {
			if (running)
				return;
			running = true;
			handler.postDelayed(nextFrame, FRAME_DURATION);
		}

		public void stop() {
			running = false;
			handler.removeCallbacks(nextFrame);
		}
	}
}
