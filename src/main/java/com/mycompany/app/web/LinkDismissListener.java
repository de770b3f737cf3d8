/*
 * When the link dialog is dismissed, resets the link state and clears linkUrl, which
 * UrlLinkCallback.getLinkUrl returns, so a later dialog does not get the old link.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class LinkDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public LinkDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        context.resetLinkState();
        context.linkUrl = null;
    }
}
