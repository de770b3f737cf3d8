/*
 * Starts collecting images for the dialog's current URL. A URL that is not a network URL skips the
 * web view and filters the image list the dialog already holds. A network URL gets a hidden
 * WebNestView with a WebEmgTask that reports through WebEmgDialog$22, and WebEmgDialog$23 is then
 * posted as the next step.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.mycompany.app.pref.PrefAlbum;

class WebEmgDialog$17 implements Runnable {
    public final WebEmgDialog dialog;

    public WebEmgDialog$17(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void run() {
        WebEmgDialog webEmgDialog = this.dialog;
        if (webEmgDialog.mainLayout == null) {
            return;
        }
        if (!URLUtil.isNetworkUrl(webEmgDialog.currentUrl)) {
            // State 2 is set before applyFilter, so the filtering runs with the load already
            // marked as state 2.
            webEmgDialog.loadState = 2;
            webEmgDialog.applyFilter(PrefAlbum.imageType, webEmgDialog.imageUrls);
            return;
        }
        webEmgDialog.webView = new WebNestView(webEmgDialog.activity);
        webEmgDialog.webView.setNoAutofill(true);
        webEmgDialog.webView.setVisibility(View.INVISIBLE);
        // Index 0 puts the web view under every other child of the root. It also stays INVISIBLE,
        // so it loads pages without being seen.
        webEmgDialog.mainLayout.addView(webEmgDialog.webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webEmgDialog.emgTask = new WebEmgTask(webEmgDialog.context, webEmgDialog.webView, new WebEmgDialog$22(webEmgDialog));
        webEmgDialog.handler.post(new WebEmgDialog$23(webEmgDialog));
    }
}
