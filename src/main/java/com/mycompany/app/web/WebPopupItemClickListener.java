package com.mycompany.app.web;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.List;

/**
 * Copies the username or password picked in the password popup to the clipboard.
 */
class WebPopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final WebViewActivity activity;
    public WebPopupItemClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Nothing is copied once the floating button is gone; every path returns true, so the
        // click counts as handled.
        if (activity.passFltView == null) {
            return true;
        }
        List<MainItem.ChildItem> itemList = activity.passList;
        if (itemList == null || itemList.isEmpty()) {
            return true;
        }
        // Each login has two ids: id 5 gives list index 2 with remainder 1, the password, and id 4
        // gives the same login's username.
        int id = item.getItemId() / 2;
        // Ids past the end of the list are ignored rather than read.
        if (id >= itemList.size()) {
            return true;
        }
        MainItem.ChildItem child = itemList.get(id);
        if (child == null) {
            return true;
        }
        int val = item.getItemId() % 2;
        if (val == 0) {
            MainUtil.copyText(R.string.copied_clipboard,
                    activity, "Copied username", child.userVal);
        } else {
            MainUtil.copyText(R.string.copied_clipboard,
                    activity, "Copied password", child.password);
        }
        return true;
    }
}
