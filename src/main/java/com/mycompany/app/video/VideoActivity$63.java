/*
 * Runnable that shows the rotation popup if it still exists when the post runs.
 */
package com.mycompany.app.video;

class VideoActivity$63 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$63(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		if (activity.mRotateMenu != null) {
			activity.mRotateMenu.show();
		}
	}
}
