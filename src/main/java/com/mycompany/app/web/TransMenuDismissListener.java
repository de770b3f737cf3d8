/*
 * When the translation menu closes, notifies the activity through onTransMenuClose and clears
 * mTransMenu. TransControlListener.onMenu builds no new menu until this field is null.
 */
package com.mycompany.app.web;

import android.widget.PopupMenu;

class TransMenuDismissListener implements PopupMenu.OnDismissListener {

    public final WebViewActivity activity;

    public TransMenuDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        if (this.activity.mTransMenu != null) {
            this.activity.onTransMenuClose();
            this.activity.mTransMenu.dismiss();
            this.activity.mTransMenu = null;
        }
    }

}
