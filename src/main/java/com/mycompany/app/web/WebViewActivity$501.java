/*
 * Handles taps on the login popup menu by copying the username or password of the matching saved
 * login to the clipboard, and clears the login menu when the popup is dismissed. Every path of
 * onItemClick returns true, including the early exits.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class WebViewActivity$501 implements MyPopupMenu.MyPopupListener {
    public final WebViewActivity activity;

    public WebViewActivity$501(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClick(final View view, final int position) {
        // Nothing is copied once the floating view is gone.
        if (this.activity.fltView == null) {
            return true;
        }
        if (this.activity.mFltList == null || this.activity.mFltList.isEmpty()) {
            return true;
        }
        // Each login has two menu rows: even is the user, odd is the password
        final int index = position / 2;
        // Worked example: position 5 gives index 2 and odd parity, so the third login's password
        // is copied. A position past the end of the list is ignored.
        if (index >= this.activity.mFltList.size()) {
            return true;
        }
        final MainItem.ChildItem item = this.activity.mFltList.get(index);
        if (item == null) {
            return true;
        }
        if (position % 2 == 0) {
            MainUtil.copyText(R.string.copied_clipboard, this.activity, "Copied username", item.userVal);
        }
        else {
            MainUtil.copyText(R.string.copied_clipboard, this.activity, "Copied password", item.password);
        }
        return true;
    }

    @Override
    public final void onDismiss() {
        this.activity.dismissLoginMenu();
    }
}
