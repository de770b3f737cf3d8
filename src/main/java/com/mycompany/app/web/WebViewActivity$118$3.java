/*
 * Takes the pending back-frame view from the activity and, only while its back frame is still
 * INVISIBLE, resumes the view and hides the frame.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$118$3 implements Runnable {
	public final   WebViewActivity$118   parent;

	public WebViewActivity$118$3(WebViewActivity$118 Parent) {
		parent = Parent ;
	}

	@Override
	public final void run() {
		final WebNestView nestView = parent.activity.backFrameView;
		// Cleared before the checks, so even an early return drops the stored view.
		parent.activity.backFrameView = null;
		if (nestView == null) {
			return;
		}

		WebNestFrame backFrame = nestView.getBackFrame();
		if (backFrame == null) {
			return;
		}

		if (backFrame.getVisibility() != View.INVISIBLE) {
			return;
		}

		WebViewActivity.resumeView(nestView);

		// GONE, unlike INVISIBLE, also frees the frame's layout space, and it stops a later run
		// from passing the check above.
		backFrame.setVisibility(View.GONE);
	}
}
