package com.mycompany.app.web;

/**
 * Implements WebImgListener with no methods of its own.
 */
class WebViewActivity$538 implements WebGridDialog.WebImgListener {
	public final WebViewActivity activity;

	// com.mycompany.app.web.WebViewActivity.538
	public WebViewActivity$538(WebViewActivity activity) {
		this.activity = activity;
	}


}
