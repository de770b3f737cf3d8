/*
 * Handles a choice in the popup-link menu by position. 0 opens the URL in place, 1 opens it in a
 * new tab, 2 shares it, 3 copies it and 4 closes the menu; any other position is ignored.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogPopupMenu;

class PopupMenuListenerImpl implements DialogPopupMenu.PopupMenuListener {

    public final WebViewActivity activity;

    public PopupMenuListenerImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, final String urlName, String titleName) {
        if (position == 0) {
            this.activity.dismissPopupMenu();
            this.activity.openUrl(urlName, 1, titleName, false);
        } else if (position == 1) {
            // The title is held in mNewTabTitle for the new tab, so it must be set before
            // addNewTab. PopupTabAddListener clears it once the tab is added.
            this.activity.mNewTabTitle = titleName;
            this.activity.addNewTab(((String)null), urlName, true, new PopupTabAddListener(this));
            this.activity.dismissPopupMenu();
        } else if (position == 2) {
            this.activity.dismissPopupMenu();
            this.activity.shareUrl(urlName, true);
        } else if (position == 3) {
            this.activity.dismissPopupMenu();
            this.activity.copyUrl(urlName, true);
        } else if (position == 4) {
            // 다이얼로그 끄기
            WebViewActivity.closePopupMenu(this.activity);
            if (this.activity.mainHandler == null) {
                return;
            } else {
                // closePopupMenu runs at once, and dismissPopupMenu runs later on mainHandler.
                // With no handler the second step is skipped.
                this.activity.mainHandler.post(new PopupHandlerRunnable(this));
            }
        } else {
            return;
        }
    }
}
