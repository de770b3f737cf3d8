/*
 * Turns the web-view dialog's outcomes into actions on the activity: reloading, closing the
 * current tab, downloading, opening a page in a new tab, opening settings or adding a shortcut.
 * Every handler except onDownload first calls refreshState and then closeDialogWebView, so the
 * dialog is closed before the follow-up action runs.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogWebView;

class WebViewActivity$430 implements DialogWebView.DialogWebListener {
	public final WebViewActivity activity;

	public WebViewActivity$430(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction(int type, String url, String extra) {
		WebViewActivity webViewActivity = this.activity;
		webViewActivity.refreshState();
		webViewActivity.closeDialogWebView();
		webViewActivity.reloadPage(type, url, extra);
	}

	@Override
	public final void onCloseRequest() {
		WebViewActivity webViewActivity = this.activity;
		webViewActivity.refreshState();
		webViewActivity.closeDialogWebView();
		WebViewActivity.closeCurrentTab(webViewActivity);
	}

	@Override
	public final void onDownload(String url, String agent, String mimeType, long length) {
		// Downloads skip the refresh and close steps and are handed straight to startDownload with
		// the last flag false.
		WebViewActivity.startDownload(this.activity, url, agent, mimeType, length, false);
	}

	@Override
	public final void onUrlPage(WebNestView webNestView, String url) {
		WebViewActivity webViewActivity = this.activity;
		webViewActivity.refreshState();
		webViewActivity.closeDialogWebView();
		if (webNestView != null) {
			// The flag is stored on the view and reused for the new frame; it is true only for the
			// bundled shortcut.html asset URL.
			boolean isShortcut = webNestView.isShortcut = "file:///android_asset/shortcut.html".equals(url);
			WebNestFrame webNestFrame = new WebNestFrame(webViewActivity);
			webNestFrame.setShortcut(isShortcut);
			// The given view is wrapped in a fresh frame at 0,0 and opened as a tab; with no view,
			// openTab gets a null frame and the URL alone.
			webNestFrame.addWebView(webNestView, 0, 0);
			webViewActivity.openTab(webNestFrame, url, true, null);
			return;
		}
		webViewActivity.openTab(null, url, true, null);
	}

	@Override
	public final void onFinishRequest() {
		WebViewActivity webViewActivity = this.activity;
		webViewActivity.refreshState();
		webViewActivity.closeDialogWebView();
		webViewActivity.openSettings(webViewActivity.dialogWebView, true);
	}

	@Override
	public final void onDismissed() {
		WebViewActivity webViewActivity = this.activity;
		webViewActivity.refreshState();
		webViewActivity.closeDialogWebView();
		webViewActivity.addShortcut(webViewActivity.dialogWebView, true);
	}
}
