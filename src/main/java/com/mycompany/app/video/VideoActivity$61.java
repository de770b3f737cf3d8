/*
 * Rotation menu handler: the chosen item's id becomes the rotation preference, which is stored,
 * applied to the screen orientation and passed on to the video control.
 */
package com.mycompany.app.video;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefVideo;

class VideoActivity$61 implements PopupMenu.OnMenuItemClickListener {
	public final VideoActivity activity;

	public VideoActivity$61(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		int value = menuItem.getItemId();
		// Picking the value already in effect returns early, so nothing is saved or reapplied.
		if (PrefVideo.mRotate == value) {
			return true;
		}
		PrefVideo.mRotate = value;
		PrefSet.setInt(activity.context, 13, value, "mRotate");
		MainUtil.setScreenOrientation(activity);
		if (activity.mVideoControl != null) {
			activity.mVideoControl.updateRotation();
		}
		// Returning true tells the popup the click was handled.
		return true;
	}
}
