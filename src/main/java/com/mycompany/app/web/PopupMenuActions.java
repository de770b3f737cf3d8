/*
 * Handles the saved-login popup. Dismissing it goes to closePassPopup, and choosing a row copies
 * that login's user name or password to the clipboard.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class PopupMenuActions implements MyPopupMenu.MyPopupListener {
    private final WebViewActivity activity;

    public PopupMenuActions(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.closePassPopup();
    }

    @Override
    public boolean onItemClick(View anchor, int position) {
        WebViewActivity act = activity;
        // Every path returns true, even when the button, list or entry is gone; those taps copy
        // nothing.
        if (act.passView == null) return true;
        if (act.passList == null || act.passList.isEmpty()) return true;
        // Each login has two rows, so position 5 gives entry 2, and being odd it is the password
        // row.
        int itemIndex = position / 2;
        if (itemIndex >= act.passList.size()) return true;
        MainItem.ChildItem formItem = act.passList.get(itemIndex);
        if (formItem == null) return true;
        // Even positions are user names, odd positions are passwords
        int menuIndex = position % 2;
        if (menuIndex == 0) {
            MainUtil.copyText(R.string.copied_clipboard, act, "Copied username", formItem.userVal);
            return true;
        }
        MainUtil.copyText(R.string.copied_clipboard, act, "Copied password", formItem.password);
        return true;
    }
}
