/*
 * System UI listener. An open capture dialog handles the change itself. Otherwise the activity's
 * system UI state is toggled to match the fullscreen flag.
 */
package com.mycompany.app.video;

import android.view.View;

class VideoActivity$74 implements View.OnSystemUiVisibilityChangeListener {
	public final VideoActivity activity;

	public VideoActivity$74(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		if (activity.mCaptureDialog != null) {
			activity.mCaptureDialog.updateSystemUi();
		}
		else {
			// Each branch toggles only on a mismatch, so repeated callbacks with the same flag
			// leave the state unchanged.
			if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
				if (activity.isSystemShown()) {
					activity.toggleSystemUi();
				}
			}
			else {
				if (!activity.isSystemShown()) {
					activity.toggleSystemUi();
				}
			}
		}
	}
}
