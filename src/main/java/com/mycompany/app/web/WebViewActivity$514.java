package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogMenuMain;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.setting.SettingClean;
import com.mycompany.app.setting.SettingMain;
import com.mycompany.app.setting.SettingMenu;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$514 implements DialogMenuMain.DownMenuListener {
    public final WebViewActivity activity;

    public WebViewActivity$514(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.mMainMenuShown = false;
        this.activity.closeMainMenu();
        // menuPending is set only by onMenuTouch, so dismissing the menu any other way runs no
        // action.
        if (this.activity.menuPending) {
            this.activity.runMenuItem(this.activity.menuAction);
        }
    }

    @Override
    public final void onItemClick(View view, int resId) {
        this.activity.onMainMenuItem(view, resId);
    }

    @Override
    public final void onMenuClean() {
        // With no webView, the clean screen is not opened and the menu stays open.
        if (this.activity.webView == null) {
            return;
        }
        this.activity.closeMainMenu();
        Intent intent = new Intent(this.activity.context, SettingClean.class);
        intent.putExtra("EXTRA_PATH", WebViewActivity.getSettingPath(this.activity.getCurrentUrl(false)));
        // Request code 33 identifies this result when the clean settings screen returns;
        // onMenuMain uses code 1.
        this.activity.startForResult(intent, 33);
    }

    @Override
    public final void onMenuTouch() {
        // Marks the item as pending so onDismiss or the dismiss listener runs menuAction after
        // closing.
        this.activity.menuPending = true;
        this.activity.closeMainMenu();
    }

    @Override
    public final void onSettingClick() {
        this.activity.closeMainMenu();
        this.activity.startActivity(new Intent(this.activity.context, SettingMenu.class));
    }

    @Override
    public final void onMenuMain() {
        if (this.activity.webView == null) {
            return;
        }
        this.activity.closeMainMenu();
        Intent intent = new Intent(this.activity.context, SettingMain.class);
        intent.putExtra("EXTRA_PATH", WebViewActivity.getSettingPath(this.activity.getCurrentUrl(false)));
        this.activity.startForResult(intent, 1);
    }

    @Override
    public final void onMenuRestart() {
        // With mGuideRest on, the guide dialog is built; otherwise the restart notice is built.
        // Either one is skipped while the activity is exiting or while its field already holds a
        // dialog.
        if (PrefZtri.mGuideRest) {
            if (PrefZtri.mGuideRest) {
                if (!this.activity.mIsExiting) {
                    if (this.activity.mRestartGuide == null) {
                        this.activity.closeRestartGuide();
                        String guideMsg = this.activity.getString(R.string.restart_guide_1);
                        String effectMsg = this.activity.getString(R.string.restart_guide_2);
                        String orientMsg = this.activity.getString(R.string.restart_guide_3);
                        String lockMsg = this.activity.getString(R.string.restart_guide_4);
                        // The first three messages are separated by blank lines, and the last
                        // message follows the third after a single line break.
                        this.activity.mRestartGuide = new DialogConfirm(this.activity, guideMsg + "\n\n" + effectMsg + "\n\n" + orientMsg + "\n" + lockMsg, true, new WebViewActivity$657(this.activity));
                        this.activity.mRestartGuide.setOnDismissListener(new WebViewActivity$659(this.activity));
                        return;
                    }
                    return;
                }
                return;
            }
        } else if (!this.activity.mIsExiting) {
            if (this.activity.mRestartMsg == null) {
                this.activity.closeRestartDialog();
                // Neither restart branch calls closeMainMenu, unlike the other actions in this
                // listener.
                this.activity.mRestartMsg = new DialogSetMsg(this.activity, R.string.restart_noti, R.string.restart_title, new WebViewActivity$659(this.activity));
                this.activity.mRestartMsg.setOnDismissListener(new WebViewActivity$661(this.activity));
            }
        }
    }

    @Override
    public final void onMenuQuit() {
        // The menu is closed before exitActivity runs.
        this.activity.closeMainMenu();
        this.activity.exitActivity();
    }
}
