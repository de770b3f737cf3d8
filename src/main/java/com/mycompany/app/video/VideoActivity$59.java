/*
 * Runnable that shows a server-delay toast once at least five seconds have passed since
 * mServerTime was set.
 */
package com.mycompany.app.video;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class VideoActivity$59 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$59(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		if (activity.mContext == null) {
			return;
		}
		if (activity.mServerTime == 0) {
			return;
		}
		if (System.currentTimeMillis() - activity.mServerTime >= 5000) {
			// Zeroing the timestamp first means later runs stop at the zero check, so each
			// timestamp produces one toast.
			activity.mServerTime = 0;
			MainUtil.showToast(activity, R.string.server_delay);
		}
	}
}
