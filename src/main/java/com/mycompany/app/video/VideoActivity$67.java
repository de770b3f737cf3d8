/*
 * Runnable that writes the loop preference into the page's video element, then schedules
 * VideoActivity$28 on the frame view 100 ms later.
 */
package com.mycompany.app.video;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefVideo;

class VideoActivity$67 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$67(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		// The boolean is concatenated into the script as the literal true or false.
		final boolean value = PrefVideo.mLoop;
		if (activity.mWebView != null) {
			// With isYoutube, the script looks for the video inside the iframe whose id is
			// ytplayer. Otherwise it takes the first video element in the page. Both scripts skip
			// silently when no element is found.
			if (activity.isYoutube) {
				MainUtil.runJs(activity.mWebView,
						"(async function(){" +
								"var ele=document.querySelector(\"iframe[id='ytplayer']\");" +
								"if(ele){" +
								"ele=ele.contentDocument.querySelector('video');}" +
								"if(ele){" +
								"ele.loop=" + value + ";}})();", true);
			}
			else {
				MainUtil.runJs(activity.mWebView,
						"(async function(){" +
								"var ele=document.querySelector(\"video\");" +
								"if(ele){" +
								"ele.loop=" + value + ";}})();", true);
			}
		}
		if (activity.mFrameView != null) {
			activity.mFrameView.postDelayed(new VideoActivity$28(activity), 100);
		}
	}
}
