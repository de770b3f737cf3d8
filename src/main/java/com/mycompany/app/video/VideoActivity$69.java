/*
 * Speed menu handler. It maps the item to a rate from WebVideoFull.RATES and stores it in mSpeed.
 * For YouTube the rate is applied through a delayed script, and for other videos through
 * runWithPlayer.
 */
package com.mycompany.app.video;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.web.WebVideoFull;

class VideoActivity$69 implements PopupMenu.OnMenuItemClickListener {
	public final VideoActivity activity;

	public VideoActivity$69(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		// The modulo keeps the index in 0 to 7; for example, item id 10 selects RATES[2].
		int value = menuItem.getItemId() % 8;
		float rate = WebVideoFull.RATES[value];
		if (Float.compare(activity.mSpeed, rate) == 0) {
			return true;
		}
		activity.mSpeed = rate;
		if (activity.isYoutube) {
			// While a delayed update is pending, new picks only change mSpeed and post nothing
			// more. The pending runnable reads mSpeed when it fires.
			if (activity.mSpeedPending) {
				return true;
			}
			activity.mSpeedPending = true;
			if (activity.mFrameView != null) {
				activity.mFrameView.postDelayed(new VideoActivity$69$1(this), 500);
			}
			return true;
		}
		activity.runWithPlayer(new VideoActivity$69$2(this));
		return true;
	}
}
