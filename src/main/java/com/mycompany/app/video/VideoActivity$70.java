/*
 * Dismiss listener for the speed popup that hands cleanup to closeSpeedMenu on the activity.
 */
package com.mycompany.app.video;

import android.widget.PopupMenu;

class VideoActivity$70 implements PopupMenu.OnDismissListener {
	public final VideoActivity activity;

	public VideoActivity$70(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public void onDismiss(PopupMenu menu) {
		activity.closeSpeedMenu();
	}
}
