/*
 * Dismiss listener for the rotation popup that hands cleanup to closeRotateMenu on the activity.
 */
package com.mycompany.app.video;

import android.widget.PopupMenu;

class VideoActivity$62 implements PopupMenu.OnDismissListener {
	public final VideoActivity activity;

	public VideoActivity$62(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void onDismiss(PopupMenu menu) {
		activity.closeRotateMenu();
	}
}
