/*
 * Finishes a pending tab drag, then updates the tab bar adapter according to whether the drag
 * start and end positions differ.
 */
package com.mycompany.app.web;

class WebViewActivity$172$1 implements Runnable {
	public final WebViewActivity$172 listener;

	public WebViewActivity$172$1(final WebViewActivity$172 listener) {
		this.listener = listener;
	}

	@Override  // java.lang.Runnable
	public final void run() {
		WebViewActivity activity = this.listener.activity;
		if (!activity.isDragging) {
			return;
		}
		// The flag is cleared before any adapter work, so a second run returns at the check above.
		activity.isDragging = false;
		WebTabBarAdapter adapter = activity.tabBarAdapter;
		if (adapter == null) {
			return;
		}
		if (activity.dragStart != activity.dragEnd) {
			adapter.notifyChange(true);
		} else {
			adapter.refreshList();
		}
	}
}
