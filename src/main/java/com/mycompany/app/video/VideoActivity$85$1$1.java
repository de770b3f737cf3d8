/*
 * Runnable that calls onSubViewsReady on the activity reached through its owner's parent.
 */
package com.mycompany.app.video;

class VideoActivity$85$1$1 implements Runnable {
	public final VideoActivity$85$1 owner;

	public VideoActivity$85$1$1(VideoActivity$85$1 paramVideoActivity85$1) {
		this.owner = paramVideoActivity85$1;
	}

	@Override
	public final void run() {
		this.owner.parent.activity.onSubViewsReady();
	}
}
