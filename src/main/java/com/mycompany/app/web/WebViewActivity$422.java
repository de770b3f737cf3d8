/*
 * Handles the popup snackbar that offers a blocked popup URL. The menu button opens a
 * DialogPopupMenu for the snackbar item's URL, whose choices are handled by WebViewActivity$423
 * and whose dismissal by WebViewActivity$424. The action button opens the URL in a new tab with
 * the item's referer. Dismissal clears the activity's snackbar field, and both buttons do nothing
 * once it is null.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogPopupMenu;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;

class WebViewActivity$422 implements MySnackbar.SnackbarListener {
    public final WebViewActivity activity;

    public WebViewActivity$422(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuClick() {
        if (this.activity.popupSnackbar != null) {
            MySnackbar.SnackItem item = this.activity.popupSnackbar.getSnackItem();
            if (item != null) {
                String url = item.popupUrl;
                String title = item.referer;
                // The notice flag is read before it is cleared below, so the dialog receives the
                // value from before this click.
                boolean noNoti = PrefZone.mPopNoti;
                // While paused or while another dialog is open, no dialog is built, but the notice
                // flag is still cleared.
                if (!this.activity.activityPaused && !this.activity.isDialogShown()) {
                    this.activity.dismissPopupDialog();
                    // Empty URLs and "about:blank" produce no dialog.
                    if (!TextUtils.isEmpty(url) && !"about:blank".equals(url)) {
                        int themeId = R.style.DialogExpandTheme;
                        if (this.activity.useDefaultTheme()) {
                            // Theme id 0 selects the default theme, which also decides whether
                            // positioning is needed below.
                            themeId = 0;
                        }
                        if (TextUtils.isEmpty(title)) {
                            // The item's referer serves as the dialog title and falls back to the
                            // current page URL when empty.
                            title = this.activity.pageUrl;
                        }
                        this.activity.popupDialog = new DialogPopupMenu(this.activity, themeId, url, title, noNoti, new WebViewActivity$423(this.activity));
                        this.activity.popupDialog.setOnDismissListener(new WebViewActivity$424(this.activity));
                        // The dialog is placed between the top and bottom bars on API 30 or with
                        // the custom theme.
                        if (MainConst.IS_API_30 || themeId != 0) {
                            this.activity.popupDialog.setDialogPosition(this.activity.getTopHeight(), this.activity.getBottomHeight(), this.activity.isFullScreen, this.activity.isBarHidden(), true);
                        }
                    }
                }
                // Any menu click clears the popup notice once and saves the change.
                if (PrefZone.mPopNoti) {
                    PrefZone.mPopNoti = false;
                    PrefSet.setBoolean(15, this.activity.appContext, "mPopNoti", false);
                }
            }
        }
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onAction() {
        if (this.activity.popupSnackbar != null) {
            MySnackbar.SnackItem item = this.activity.popupSnackbar.getSnackItem();
            if (item != null) {
                String url = item.popupUrl;
                // The referer is handed over through newTabReferer and cleared by
                // WebViewActivity$422$1 once the tab is added.
                this.activity.newTabReferer = item.referer;
                this.activity.addNewTab((String) null, url, true, new WebViewActivity$422$1(this));
            }
        }
    }

    @Override
    public final void onDismiss() {
        this.activity.popupSnackbar = null;
    }
}
