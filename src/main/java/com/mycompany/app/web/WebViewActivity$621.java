/*
 * Popup-menu listener for the dc menu. Dismissal releases the popup and clears the page URL, path
 * and label that describe the menu's target. An item click passes its index to handleDcMenuItem.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyPopupMenu;

class WebViewActivity$621 implements MyPopupMenu.MyPopupListener {
    public final WebViewActivity activity;

    public WebViewActivity$621(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.view.MyPopupMenu.MyPopupListener
    public void onDismiss() {
        activity.releaseDcPopup();
        WebViewActivity webViewActivity = activity;
        webViewActivity.dcMenuPageUrl = null;
        webViewActivity.dcMenuPath = null;
        webViewActivity.dcMenuLabel = null;
    }

    @Override // com.mycompany.app.view.MyPopupMenu.MyPopupListener
    public boolean onItemClick(View view, int i) {
        // Clicks are always reported as handled, even when the popup has already been released and
        // nothing is done.
        if (activity.dcPopupMenu == null) {
            return true;
        }
        WebViewActivity.handleDcMenuItem(activity, i);
        return true;
    }
}
