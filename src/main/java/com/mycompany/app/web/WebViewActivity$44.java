/*
 * Fade listener that acts only when a fade ends hidden: it hides the fade view, then updates the
 * bars and then the layout. Fade changes are ignored.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyFadeListener;

class WebViewActivity$44 implements MyFadeListener {
	public final WebViewActivity activity;

	public WebViewActivity$44(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFadeEnd(boolean shown) {
		if (!shown) {
			this.activity.hideFadeView();
			WebViewActivity.updateBars(this.activity);
			this.activity.updateLayout();
		}
	}

	@Override
	public final void onFadeChanged(boolean shown, boolean animate) {
	}
}
