/*
 * Dismiss listener for the audio popup that hands cleanup to closeAudioMenu on the activity.
 */
package com.mycompany.app.video;

import android.widget.PopupMenu;

class VideoActivity$77 implements PopupMenu.OnDismissListener {
	public final VideoActivity activity;

	public VideoActivity$77(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public void onDismiss(PopupMenu menu) {
		activity.closeAudioMenu();
	}
}
