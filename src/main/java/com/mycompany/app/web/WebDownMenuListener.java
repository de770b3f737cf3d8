/*
 * Routes the actions of the bottom main menu to the web activity. Most handlers close the menu
 * first, then open a settings screen, the menu page or a bottom dialog. A pending menu item is not
 * run at once: onRunPending marks it and closes the menu, and onMenuDismiss runs it after the menu
 * has gone.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.dialog.DialogMenuMain;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.setting.SettingClean;
import com.mycompany.app.setting.SettingMain;
import com.mycompany.app.setting.SettingMenu;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

class WebDownMenuListener implements DialogMenuMain.DownMenuListener {
    public final WebViewActivity activity;
    public WebDownMenuListener(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onMenuClick(View view, int which) {
        activity.onMainMenuClick(view, which);
    }
    @Override
    public final void onEditClick() {
        activity.closeMainMenu();
        activity.startActivity(new Intent(activity.context, SettingMenu.class));
    }
    @Override
    public final void onSettingClick() {
        // Settings are opened for the current page, so nothing happens without a web view; the
        // page URL is turned into the settings path sent as EXTRA_PATH.
        if (activity.webView == null) {
            return;
        }
        activity.closeMainMenu();
        String path = WebViewActivity.getSettingPath(activity.getPageUrl(false));
        Intent settingIntent = new Intent(activity.context, SettingMain.class);
        settingIntent.putExtra("EXTRA_PATH", path);
        // Request code 1 marks this result as coming from the main settings screen, while the
        // clean screen below uses 33.
        activity.startForResult(settingIntent, 1);
    }
    @Override
    public final void onRunPending() {
        // The flag must be set before the menu closes, because onMenuDismiss checks it to decide
        // whether to run pendingMenuItem.
        activity.menuPending = true;
        activity.closeMainMenu();
    }
    @Override
    public final void onMenuOpen() {
        activity.closeMainMenu();
        WebViewActivity.openMenuPage(activity, false);
    }
    @Override
    public final void onCleanClick() {
        if (activity.webView == null) {
            return;
        }
        activity.closeMainMenu();
        String path = WebViewActivity.getSettingPath(activity.getPageUrl(false));
        Intent settingIntent = new Intent(activity.context, SettingClean.class);
        settingIntent.putExtra("EXTRA_PATH", path);
        activity.startForResult(settingIntent, 33);
    }
    @Override
    public final void onMenuDismiss() {
        // Marks the menu as hidden before the queued item runs, so the item sees the menu as
        // closed.
        activity.mainMenuShown = false;
        activity.closeMainMenu();
        if (activity.menuPending) {
            activity.runMenuItem(activity.pendingMenuItem);
        }
    }
    @Override
    public final void onExitClick() {
        // With exit confirmation on, a confirm dialog is built; otherwise a message dialog is.
        // Either way no second dialog is built while one already exists or while the activity is
        // closing.
        if (PrefZtri.mExitConfirm) {
            if (PrefZtri.mExitConfirm) {
                if (activity.isClosing || activity.confirmDialog != null) {
                    return;
                }
                activity.closeConfirmDialog();
                activity.confirmDialog = new MyDialogBottom(activity);
                activity.confirmDialog.setContent(R.layout.dialog_confirm,
                        new WebViewActivity$658(activity));
                activity.confirmDialog.setOnDismissListener(
                        new WebViewActivity$659(activity));
            }
        } else {
            if (activity.isClosing || activity.messageDialog != null) {
                return;
            }
            activity.closeMessageDialog();
            activity.messageDialog = new MyDialogBottom(activity);
            activity.messageDialog.setBotView(R.layout.dialog_message,
                    new WebViewActivity$660(activity));
            activity.messageDialog.setOnDismissListener(
                    new WebViewActivity$661(activity));
        }
    }
}
