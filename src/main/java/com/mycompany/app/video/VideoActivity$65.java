/*
 * Dismiss listener for the aspect-ratio popup that hands cleanup to closeRatioMenu on the
 * activity.
 */
package com.mycompany.app.video;

import android.widget.PopupMenu;

class VideoActivity$65 implements PopupMenu.OnDismissListener {
	public final VideoActivity activity;

	public VideoActivity$65(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void onDismiss(PopupMenu menu) {
		activity.closeRatioMenu();
	}
}
