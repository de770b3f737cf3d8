/*
 * Handles the snackbar kept in mPopSnackbar, which carries a popup URL and title. The menu button
 * opens a DialogPopupMenu for that URL, and PopupMenuListenerImpl handles its choices. The action
 * button opens the URL in a new tab, passing the title through mNewTabTitle until
 * SnackbarTabAddListener clears it. Dismissal clears mPopSnackbar.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogPopupMenu;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;

class SnackbarListenerImpl implements MySnackbar.SnackbarListener {

    public final WebViewActivity activity;

    public SnackbarListenerImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick() {
        MySnackbar snackbar = this.activity.mPopSnackbar;
        if (snackbar == null) {
            return;
        } else {
            MySnackbar.SnackItem item = snackbar.getSnackItem();
            if (item == null) {
                return;
            }

            // 새창 링크 열기
            String str = item.popupUrl;
            String str2 = item.popupTitle;

            // 웹뷰 새창 임의 동작 경고
            boolean noti = PrefZone.mPopNoti;
            // No dialog is built once the activity is finished or while another dialog is showing.
            // An empty or about:blank URL is also skipped.
            if (!this.activity.mIsFinished && !this.activity.isDialogShown()) {
                this.activity.dismissPopupMenu();
                if (!TextUtils.isEmpty(str) && !"about:blank".equals(str)) {
                    // Wide mode uses theme 0 and skips setBarView. Otherwise the expand theme is
                    // laid out against the top and bottom bars.
                    int theme = R.style.DialogExpandTheme;
                    if (this.activity.isWideMode()) {
                        theme = 0;
                    }
                    this.activity.mDialogPopupMenu = new DialogPopupMenu(this.activity, theme, str, TextUtils.isEmpty(str2) ? this.activity.mPageUrl : str2, noti, new PopupMenuListenerImpl(this.activity));
                    this.activity.mDialogPopupMenu.setOnDismissListener(new PopupDialogDismissListener(this.activity));
                    if (theme != 0) {
                        this.activity.mDialogPopupMenu.setBarView(this.activity.getTopBarView(), this.activity.getBotBarView(), this.activity.mIsFullScreen, this.activity.isBarHidden(), true);
                    }
                }
            }
            // This runs even when no dialog was built, so the first menu click turns the flag off
            // and saves it.
            if (PrefZone.mPopNoti) {
                PrefZone.mPopNoti = false;
                PrefSet.setBoolean(15, this.activity.mContext, "mPopNoti", PrefZone.mPopNoti);
            }
        }
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onAction() {
        MySnackbar snackbar = this.activity.mPopSnackbar;
        if (snackbar == null) {
            return;
        } else {
            MySnackbar.SnackItem item = snackbar.getSnackItem();
            if (item == null) {
                return;
            }
            String str = item.popupUrl;

            // 새창 탭 열기
            this.activity.mNewTabTitle = item.popupTitle;
            this.activity.addNewTab(((String)null), str, true, new SnackbarTabAddListener(this));
        }
    }

    @Override
    public void onDismiss() {
        this.activity.mPopSnackbar = null;
    }
}
