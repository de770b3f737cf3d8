/*
 * Runnable that restarts loading. It resets the player, marks any running PlayTask as cancelled,
 * and starts a fresh PlayTask with the activity context.
 */
package com.mycompany.app.video;

class VideoActivity$75 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$75(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		if (activity.mPlayer != null) {
			try {
				activity.mPlayer.reset();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			if (activity.mPlayTask != null) {
				// The old task is flagged with mCancel rather than stopped directly.
				activity.mPlayTask.mCancel = true;
			}
			activity.mPlayTask = null;
			activity.mPlayTask = new VideoActivity.PlayTask(activity);
			activity.mPlayTask.start(activity.context);
		}
	}
}
