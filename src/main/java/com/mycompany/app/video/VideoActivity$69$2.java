/*
 * Runnable that applies the activity's current mSpeed through VideoActivity.setPlaySpeed.
 */
package com.mycompany.app.video;

class VideoActivity$69$2 implements Runnable {
	public final VideoActivity$69 activity;

	public VideoActivity$69$2(VideoActivity$69 outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		VideoActivity.setPlaySpeed(activity.activity, activity.activity.mSpeed);
	}
}
