/*
 * Receives the value chosen in a DialogSeekAudio dialog and always dismisses that dialog first.
 * With showMenu false the value is a volume passed to applyAudioSeek. With showMenu true it is a
 * menu index from 0 to 4: bookmark, quick access, shortcut, set home page, set start page.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogSeekAudio;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$419 implements DialogSeekAudio.DialogSeekListener {
    public final WebViewActivity activity;
    /**
     * Fixed when the dialog is opened, it decides how every value passed to onVolumeChanged is
     * read.
     */
    public final boolean showMenu;

    public WebViewActivity$419(WebViewActivity activity, boolean showMenu) {
        this.activity = activity;
        this.showMenu = showMenu;
    }

    @Override
    public final void onVolumeChanged(int volume) {
        this.activity.dismissSeekDialog();
        if (!this.showMenu) {
            WebViewActivity.applyAudioSeek(this.activity, volume);
        } else if (volume == 0) {
            this.activity.addBookmarkPage();
        } else if (volume == 1) {
            WebViewActivity.addQuickAccess(this.activity, null);
        } else if (volume == 2) {
            this.activity.addShortcut();
        } else if (volume == 3) {
            String pageUrl = this.activity.getCurrentUrl(true);
            // With no current URL nothing is saved and no toast is shown.
            if (TextUtils.isEmpty(pageUrl)) {
                return;
            }
            // If the URL is already the saved one, only the toast is shown and nothing is written.
            if (pageUrl.equals(PrefWeb.mHomePage3)) {
                MainUtil.showToast(this.activity, R.string.setted);
                return;
            }
            PrefWeb.mHomePage3 = pageUrl;
            // The in-memory field and the stored preference are updated together so both hold the
            // same URL.
            PrefSet.setString(14, this.activity.appContext, "mHomePage3", pageUrl);
            MainUtil.showToast(this.activity, R.string.setted);
        } else if (volume == 4) {
            String pageUrl2 = this.activity.getCurrentUrl(true);
            if (TextUtils.isEmpty(pageUrl2)) {
                return;
            }
            // Same check as for the home page: an unchanged start page shows the toast without
            // writing.
            if (pageUrl2.equals(PrefWeb.mStartPage)) {
                MainUtil.showToast(this.activity, R.string.setted);
                return;
            }
            PrefWeb.mStartPage = pageUrl2;
            PrefSet.setString(14, this.activity.appContext, "mStartPage", pageUrl2);
            MainUtil.showToast(this.activity, R.string.setted);
        }
    }
}
