package com.mycompany.app.web;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.wview.WebFltView;

import java.util.List;

/**
 * Reacts to the floating password button. A tap builds a popup menu with two entries for each
 * saved login, a username and a password, and shows it later from the main view's message queue.
 * Close and long press are passed on to the activity. The popup lives in activity.passPopup, which
 * WebPopupDismissListener clears, so a tap while a popup is open does nothing.
 */
class WebFltViewListener implements WebFltView.FltViewListener {
    public final WebFltViewCreator task;
    public WebFltViewListener(WebFltViewCreator task) {
        this.task = task;
    }
    @Override
    public final void onItemClick(View anchor, int type) {
        WebViewActivity activity = task.activity;
        if (activity.passPopup != null) {
            return;
        }
        if (activity.passPopup != null) {
            activity.resetPassPopup();
            activity.passPopup.dismiss();
            activity.passPopup = null;
        }
        if (anchor == null) {
            return;
        }
        final List<MainItem.ChildItem> tempList = activity.passList;
        // With no saved logins a toast reports the list as empty and no popup is built.
        if (tempList == null || tempList.isEmpty()) {
            MainUtil.showToast(activity, R.string.empty);
            return;
        }
        // In dark mode the popup is built on a themed context so that its menu uses MenuThemeDark.
        if (MainApp.isDarkMode) {
            activity.passPopup = new PopupMenu(new ContextThemeWrapper(
                    activity, R.style.MenuThemeDark), anchor);
        } else {
            activity.passPopup = new PopupMenu(activity, anchor);
        }
        Menu menu = activity.passPopup.getMenu();
        // two entries per item: even id for the user, odd id for the password
        int idx = 0;
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            MainItem.ChildItem child = tempList.get(i);
            // Entries with no password are skipped and take no ids.
            if (child == null || child.password == null) {
                continue;
            }
            // With no entry skipped, two logins get ids 0 and 1, then 2 and 3;
            // WebPopupItemClickListener divides an id by 2 to find the login.
            menu.add(0, idx++, 0,
                    activity.getPassMenuTitle(child.userVal, false));
            menu.add(0, idx++, 0,
                    activity.getPassMenuTitle(child.password, true));
        }
        activity.passPopup.setOnMenuItemClickListener(
                new WebPopupItemClickListener(activity));
        activity.passPopup.setOnDismissListener(new WebPopupDismissListener(activity));
        // The popup is shown from a post rather than here, and only if mainView exists;
        // WebPopupShower checks that the popup is still set.
        if (activity.mainView != null) {
            activity.mainView.post(new WebPopupShower(activity));
        }
    }
    @Override
    public final void onFltClose() {
        WebViewActivity activity = task.activity;
        activity.closePassFlt();
    }
    @Override
    public final void onLongClick(View view) {
        WebViewActivity.onPassFltLongClick(task.activity, view);
    }
}
