/*
 * Handles callbacks from the main down menu dialog for WebViewActivity. Most actions call
 * closeMainMenu first, then open a settings screen, close the tab or show a dialog. onDeferred and
 * onDismiss work as a pair: onDeferred sets isMenuPending and closes the menu, and the dismiss
 * that follows runs pendingAction once the menu is gone. onRestart opens one of two dialogs,
 * chosen by PrefZtri.mGuideRest. Each dialog is held in an activity field that its own dismiss
 * listener clears.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogMenuMain;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.setting.SettingClean;
import com.mycompany.app.setting.SettingMain;
import com.mycompany.app.setting.SettingMenu;
import com.mycompany.app.soulbrowser.R;

class DownMenuHandler implements DialogMenuMain.DownMenuListener {
    private final WebViewActivity activity;

    public DownMenuHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WebViewActivity act = activity;
        // Cleared first, so the flag is already false when closeMainMenu and any pending action
        // run.
        act.isMenuShowing = false;
        act.closeMainMenu();
        // An action chosen through onDeferred runs only here, after the menu has closed.
        if (act.isMenuPending) {
            act.runMenuAction(act.pendingAction);
        }
    }

    @Override
    public void onItemClick(View view, int type) {
        activity.onMainMenuClick(view, type);
    }

    @Override
    public void onCleanData() {
        WebViewActivity act = activity;
        // With no web view there is no current URL to hand over, so the tap is ignored and the
        // menu stays open.
        if (act.webView == null) return;
        act.closeMainMenu();

        String currentUrl = act.getCurrentUrl(false);
        // The formatted current URL goes to the clean-data screen as EXTRA_PATH, which is started
        // with request code 32.
        currentUrl = WebViewActivity.formatPath(currentUrl);
        Intent intent = new Intent(act.mContext, SettingClean.class);
        intent.putExtra("EXTRA_PATH", currentUrl);
        act.startForResult(intent, 32);
    }

    @Override
    public void onDeferred() {
        WebViewActivity act = activity;
        act.isMenuPending = true;
        act.closeMainMenu();
    }

    @Override
    public void onSettingMenu() {
        WebViewActivity act = activity;
        act.closeMainMenu();
        Intent intent = new Intent(act.mContext, SettingMenu.class);
        act.startActivity(intent);
    }

    @Override
    public void onSettingMain() {
        WebViewActivity act = activity;
        if (act.webView == null) return;
        act.closeMainMenu();

        String currentUrl = act.getCurrentUrl(false);
        // Same hand-over as onCleanData, to the main settings screen with request code 1.
        currentUrl = WebViewActivity.formatPath(currentUrl);
        Intent intent = new Intent(act.mContext, SettingMain.class);
        intent.putExtra("EXTRA_PATH", currentUrl);
        act.startForResult(intent, 1);
    }

    @Override
    public void onRestart() {
        if (PrefZtri.mGuideRest) {
            WebViewActivity act = activity;
            // Returns while the activity is exiting or a confirm dialog is already open, so
            // repeated taps never stack a second dialog.
            if (!PrefZtri.mGuideRest || act.isExiting || act.confirmDialog != null) return;
            act.hideDialogs();
            String msg = act.getString(R.string.restart_guide_1) + "\n\n";
            msg += act.getString(R.string.restart_guide_2) + "\n\n";
            msg += act.getString(R.string.restart_guide_3) + "\n";
            msg += act.getString(R.string.restart_guide_4);
            // Confirming marks the activity as restarting and starts the chain HttpAuthClearTask,
            // HttpAuthClearRunnable, HttpAuthClearDoneTask. That chain clears saved HTTP auth
            // logins and web data, then stores the page URL through RestartUrlSaveTask.
            act.confirmDialog = new DialogConfirm(act, msg, true, new DialogConfirm.DialogListener() {
                @Override
                public void onSelectItem() {
                    activity.isRestarting = true;
                    activity.runWork(new HttpAuthClearTask(activity));
                }

                @Override
                public void onCancel() {
                }
            });
            // Nulling confirmDialog on dismiss lets the next onRestart open a new one.
            act.confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (activity.confirmDialog != null) {
                        activity.confirmDialog.dismiss();
                        activity.confirmDialog = null;
                    }
                }
            });
        } else {
            WebViewActivity act = activity;
            // Same guard as the guide branch, keyed on restartDialog instead.
            if (act.isExiting || act.restartDialog != null) return;
            act.closeDialogs();
            act.restartDialog = new DialogSetMsg(act, R.string.restart_noti, R.string.restart_title,
                    new DialogSetMsg.DialogMsgListener() {
                        @Override
                        public void onMessage() {
                            // This branch clears web data directly and skips the HTTP auth step
                            // before saving the page URL.
                            MainUtil.clearWebData(activity.mContext);
                            activity.isRestarting = true;
                            activity.runWork(new RestartUrlSaveTask(activity));
                        }
                    });
            act.restartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (activity.restartDialog != null) {
                        activity.restartDialog.dismiss();
                        activity.restartDialog = null;
                    }
                }
            });
        }
    }

    @Override
    public void onCloseTab() {
        WebViewActivity act = activity;
        act.closeMainMenu();
        WebViewActivity.closeTab(act, false);
    }
}
