// Stand-in for the Baidu location SDK's LocationClient: the device's position service. A moment
// after start() it answers its listeners with the position set by setMockLocation (as an emulator's
// geo fix), or null when none is set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	/** How long the device takes to answer a start(). */
	public static final long ANSWER_DELAY_MS = 500;

	private static BDLocation mockLocation;

	final Context context;
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	final Handler handler = new Handler(Looper.getMainLooper());
	LocationClientOption option;
	boolean pending;

	final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			pending = false;
			BDLocation location = mockLocation;
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	/** The position every client reports from now on; null for no fix. */
	public static void setMockLocation(BDLocation location) {
		mockLocation = location;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		// One answer at a time: a start() while an answer is on its way changes nothing.
		if (!pending) {
			pending = true;
			handler.postDelayed(deliver, ANSWER_DELAY_MS);
		}
	}

	public void stop() {
		pending = false;
		handler.removeCallbacks(deliver);
	}
}
