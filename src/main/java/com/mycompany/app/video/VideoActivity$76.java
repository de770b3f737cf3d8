/*
 * Audio menu handler. Item 0 opens the document picker for an audio file, item 1 toggles and
 * stores the use-audio preference, and item 2 clears the audio. Any other id does nothing.
 */
package com.mycompany.app.video;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSub;

class VideoActivity$76 implements PopupMenu.OnMenuItemClickListener {
	public final VideoActivity activity;

	public VideoActivity$76(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		int value = menuItem.getItemId();
		if (value == 0) {
			// mPickAudio is set before launching, so it stays true even if the launch throws.
			activity.mPickAudio = true;
			try {
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("audio/*");
				// The read and persistable grants allow read access to the picked URI to be kept
				// beyond this single result.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
				// 18 is the request code that identifies this picker's result.
				activity.launchActivity(intent, 18);
				if (activity.mVideoControl != null) {
					// Control waits only after launchActivity returns without throwing.
					activity.mVideoControl.setWaiting(true);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		else if (value == 1) {
			PrefSub.mUseAudio = !PrefSub.mUseAudio;
			PrefSet.setBoolean(10, activity.context, "mUseAudio", PrefSub.mUseAudio);
			if (activity.mVideoAudio != null) {
				// After the toggle, the audio player is moved to the current playback position.
				activity.mVideoAudio.setPosition(activity.getPlayPosition());
			}
		}
		else if (value == 2) {
			VideoActivity.clearAudio(activity, true);
		}
		return true;
	}
}
