/*
 * Listens to a popup menu with two paths: item 0 leads to the image quick screen, and any other
 * item leads to resetting the background image. Each path closes the popup, then posts a runnable
 * that closes the main menu and posts the real work again, so the work runs two handler messages
 * later.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyPopupMenu;

class WebViewActivity$329 implements MyPopupMenu.MyPopupListener {
    public final WebViewActivity activity;

    public WebViewActivity$329(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closePopupMenu();
    }

    @Override
    public final boolean onItemClick(View view, int which) {
        if (which == 0) {
            int staticValue = WebViewActivity.sStaticValue;
            this.activity.closePopupMenu();
            if (this.activity.mainHandler == null) {
                return true;
            } else {
                this.activity.mainHandler.post(new WebViewActivity$329$1(this));
                return false;
            }
        } else if (!MainUtil.isActionAllowed()) {
            return true;
        } else {
            int staticValue = WebViewActivity.sStaticValue;
            this.activity.closePopupMenu();
            if (this.activity.mainHandler == null) {
                return true;
            } else {
                this.activity.mainHandler.post(new WebViewActivity$329$2(this));
                return false;
            }
        }
    }
}
