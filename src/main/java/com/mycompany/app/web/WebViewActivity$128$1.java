/*
 * Finishes a tab switch by reading the target index and frame stored on the activity, selecting
 * that tab, recording both as active, then posting the next step.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$128$1 implements Runnable {
	public final   WebViewActivity$128   parent;

	public WebViewActivity$128$1(WebViewActivity$128 Parent) {
		parent = Parent ;
	}

	@Override
	public final void run() {
		final int nextIndex = parent.activity.targetIndex;
		final WebNestFrame nextFrame = parent.activity.targetFrame;
		parent.activity.targetFrame = null;

		parent.activity.selectTabIndex(nextIndex);

		// Set after selectTabIndex, so during that call the active fields still hold the previous
		// tab.
		parent.activity.activeIndex = nextIndex;
		parent.activity.activeFrame = nextFrame;

		final View rootView = parent.activity.mainView;
		if (rootView == null) {
			return;
		}

		rootView.post(new
					  WebViewActivity$129(
							  parent.activity));
	}
}
