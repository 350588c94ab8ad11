// Stand-in for zxing's CaptureActivity (the camera screen, not served by Maven Central). No camera
// is opened: the screen is previewing until a code is decoded, then waits for a(long) to restart
// the preview. decode(text) is a code coming into view of the camera.
package com.google.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class CaptureActivity extends Activity {
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean previewing;

	final Runnable restart = new Runnable() {
		@Override
		public void run() {
			previewing = true;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this)); // the camera preview's place
		previewing = true;
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(restart);
		super.onDestroy();
	}

	public boolean isPreviewing() {
		return previewing;
	}

	/** The camera sees a bar code with this text: it is decoded while the preview runs. */
	public void decode(String text) {
		if (previewing) {
			a(new Result(text, null, null, BarcodeFormat.EAN_13), null, 1f);
		}
	}

	/** A decoded code: decoding stops until the preview is restarted. */
	public void a(Result rawResult, Bitmap barcode, float scaleFactor) {
		previewing = false;
	}

	/** Restarts the preview (and decoding) after a delay. */
	public void a(long delayMs) {
		handler.postDelayed(restart, delayMs);
	}
}
