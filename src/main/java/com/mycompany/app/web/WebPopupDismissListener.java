package com.mycompany.app.web;

import android.widget.PopupMenu;

/**
 * When the password popup is dismissed, it is reset and activity.passPopup is cleared;
 * WebFltViewListener checks that field before it opens a new popup.
 */
class WebPopupDismissListener implements PopupMenu.OnDismissListener {
    public final WebViewActivity activity;
    public WebPopupDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(PopupMenu menu) {
        if (activity.passPopup != null) {
            activity.resetPassPopup();
            activity.passPopup.dismiss();
            activity.passPopup = null;
        }
    }
}
