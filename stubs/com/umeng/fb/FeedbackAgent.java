// Stand-in for the umeng feedback SDK's FeedbackAgent: the feedback service. Starting it only
// records that it was started (the service's own screen is not rebuilt).
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	/** How many times the feedback screen was asked for. */
	public static int startCount;

	final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/**
	 * Only counts the call and opens nothing, unlike the umeng agent, which opens its feedback
	 * screen.
	 */
	public void startFeedbackActivity() {
		startCount++;
	}
}
