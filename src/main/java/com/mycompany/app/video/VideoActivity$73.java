/*
 * System UI listener that acts only while the video control is showing. When the fullscreen flag
 * is absent, it posts mSystemRunnable on mSystemView 800 ms later.
 */
package com.mycompany.app.video;

import android.view.View;

class VideoActivity$73 implements View.OnSystemUiVisibilityChangeListener {
	public final VideoActivity activity;

	public VideoActivity$73(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		if (activity.mVideoControl != null && activity.mVideoControl.isShowing(null)) {
			// With the fullscreen flag set, nothing is scheduled.
			if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
				return;
			}
			if (activity.mSystemView != null && activity.mSystemRunnable != null) {
				activity.mSystemView.postDelayed(activity.mSystemRunnable, 800);
			}
		}
	}
}
