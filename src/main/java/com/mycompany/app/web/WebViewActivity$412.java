/*
 * Handles the buttons of the translation control built in WebViewActivity$411$1. Close resets the
 * control through the activity. Restore and confirm proceed only when there is no web view or the
 * page is secure, and otherwise show the http warning toast. The language button opens a
 * three-entry popup whose choices are handled by WebViewActivity$415, and posts
 * WebViewActivity$416 so the popup is fitted afterwards.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class WebViewActivity$412 implements WebTransControl.TransCtrlListener {
    public final WebViewActivity activity;

    public WebViewActivity$412(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        this.activity.resetTransControl();
    }

    @Override
    public final void onRestore() {
        if (this.activity.webView == null || this.activity.webView.isSecure) {
            // In transMode 1, restore is refused with a retry toast and the control stays open.
            if (this.activity.transMode == 1) {
                MainUtil.showToast(this.activity, R.string.wait_retry);
                return;
            }
            // The control is hidden for every other mode, and only transMode 3 also sends the
            // "restore" command to the page.
            this.activity.hideTransControl();
            if (this.activity.transMode == 3) {
                MainUtil.runTransCommand(this.activity.webView, "restore");
                return;
            }
            return;
        }
        MainUtil.showToast(this.activity, R.string.http_warning);
    }

    @Override
    public final void onLangClick(View view) {
        // Only one language popup at a time: a second click while it is open does nothing.
        if (this.activity.transPopup == null) {
            this.activity.dismissTransPopup();
            if (view != null) {
                ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                // Entry ids 0, 1 and 2 are the values WebViewActivity$415.onItemClick switches on.
                menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.setting));
                menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.locale));
                menuList.add(new MyPopupAdapter.PopMenuItem(2, R.string.info));
                // The popup is stored as both activePopup and transPopup; WebViewActivity$416
                // checks transPopup before fitting it.
                this.activity.activePopup = this.activity.transPopup = new MyPopupMenu(this.activity, this.activity.mainView, view, menuList, MainApp.isDarkMode, new WebViewActivity$415(this.activity));
                if (this.activity.mainView != null) {
                    this.activity.mainView.post(new WebViewActivity$416(this.activity));
                }
            }
        }
    }

    @Override
    public final void onConfirm() {
        if (this.activity.webView == null || this.activity.webView.isSecure) {
            // Translation is started first; the select_lang toast for transMode 3 with an empty
            // language is shown only after that call.
            WebViewActivity.startTranslate(this.activity, this.activity.transLang);
            if (this.activity.transMode == 3 && TextUtils.isEmpty(this.activity.transLang)) {
                MainUtil.showToast(this.activity, R.string.select_lang);
                return;
            }
            return;
        }
        MainUtil.showToast(this.activity, R.string.http_warning);
    }
}
