/*
 * Handles choices in the popup-URL dialog: open here, open in a new tab, copy, share, or allow the
 * site. Each choice closes the dialog through dismissPopupDialog, and unknown ids do nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogPopupMenu;

class WebViewActivity$423 implements DialogPopupMenu.PopupMenuListener {
    public final WebViewActivity activity;

    public WebViewActivity$423(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuItemSelected(int id, String url, String title) {
        switch (id) {
            case 0:
                // The dialog is closed before the URL is opened in the current tab.
                this.activity.dismissPopupDialog();
                this.activity.openUrl(url, 1, title, false);
                return;
            case 1:
                // The dialog's title value is passed as the new tab's referer and cleared by
                // WebViewActivity$423$1 once the tab is added.
                this.activity.newTabReferer = title;
                this.activity.addNewTab((String) null, url, true, new WebViewActivity$423$1(this));
                this.activity.dismissPopupDialog();
                return;
            case 2:
                this.activity.dismissPopupDialog();
                this.activity.copyUrl(url, true);
                return;
            case 3:
                this.activity.dismissPopupDialog();
                this.activity.shareUrl(url, true);
                return;
            case 4:
                // Dismissal is posted rather than done here; with no handler the dialog stays
                // open.
                WebViewActivity.allowPopupSite(this.activity);
                if (this.activity.mainHandler != null) {
                    this.activity.mainHandler.post(new WebViewActivity$423$2(this));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
