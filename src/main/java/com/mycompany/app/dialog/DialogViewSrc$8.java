/*
 * Feeds a MyScrollBar with the web view's scroll offset, visible extent and total range. When the
 * bar reports a new position, it scrolls the web view vertically to that position. Each query
 * returns 0 while webView is null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MyScrollBar;

class DialogViewSrc$8 implements MyScrollBar.ScrollBarListener {
	public final DialogViewSrc dialog;
	
	public DialogViewSrc$8(final DialogViewSrc dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onScrollEnd() {
	}
	
	@Override
	public final int getScrollOffset() {
		return this.dialog.webView == null ? 0 : this.dialog.webView.getScrollTop();
	}
	
	@Override
	public final int getScrollExtent() {
		return this.dialog.webView == null ? 0 : this.dialog.webView.scrollExtent;
	}
	
	@Override
	public final int getScrollRange() {
		return this.dialog.webView == null ? 0 : this.dialog.webView.scrollRange;
	}
	
	@Override
	public final void onScrollTo(int pos) {
		if(this.dialog.webView != null) {
			// Only the vertical position changes, and the horizontal scroll is set to 0.
			this.dialog.webView.scrollTo(0, pos);
		}
	}
}
