/*
 * Delayed YouTube speed step. It may first save mSpeed as the stored video speed. It then sets
 * playbackRate on the video inside the ytplayer iframe and schedules VideoActivity$28 100 ms
 * later.
 */
package com.mycompany.app.video;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;

class VideoActivity$69$1 implements Runnable {
	public final VideoActivity$69 activity;

	public VideoActivity$69$1(VideoActivity$69 outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		// A save happens only when speed saving is on and the stored rate differs. Float.compare
		// returns 0 for equal values, for example 1.5 against 1.5, so no write is made then.
		if (MainUtil.isSaveSpeed()
				&& Float.compare(PrefZtwo.mVideoSpeed, activity.activity.mSpeed) != 0) {
			PrefZtwo.mVideoSpeed = activity.activity.mSpeed;
			PrefSet.setVideoSpeed(activity.activity.context, PrefZtwo.mVideoSpeed);
		}
		// mSpeed is read when this runs, 500 ms after the first pick. Because later picks during
		// the wait only update mSpeed, the last rate chosen is the one applied.
		final float value = activity.activity.mSpeed;
		// A mWebState of 0 skips the script, but mSpeed already holds the new rate.
		if (activity.activity.isYoutube && activity.activity.mWebState != 0 && activity.activity.mWebView != null) {
			MainUtil.runJs(activity.activity.mWebView,
					"(async function(){" +
							"var ele=document.querySelector(\"iframe[id='ytplayer']\");" +
							"if(ele){" +
							"ele=ele.contentDocument.querySelector('video');}" +
							"if(ele){" +
							"ele.playbackRate=" + value + ";}})();", true);
		}
		if (activity.activity.mFrameView != null) {
			activity.activity.mFrameView.postDelayed(new VideoActivity$28(activity.activity), 100);
		}
	}
}
