/*
 * Aspect-ratio menu handler that stores the picked ratio index, clears the applied flag and calls
 * applyRatio(true).
 */
package com.mycompany.app.video;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefVideo;

class VideoActivity$64 implements PopupMenu.OnMenuItemClickListener {
	public final VideoActivity activity;

	public VideoActivity$64(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// The modulo keeps the index inside RATIO_LIST; if the list had four entries, an item id
		// of 6 would map to 2.
		int value = menuItem.getItemId() % MainConst.RATIO_LIST.length;
		// Reselecting the current ratio returns before anything is saved or reapplied.
		if (PrefVideo.mRatio2 == value) {
			return true;
		}
		PrefVideo.mRatio2 = value;
		PrefSet.setInt(activity.context, 13, value, "mRatio2");
		activity.mRatioApplied = false;
		activity.applyRatio(true);
		return true;
	}
}
