/*
 * Second step after a font change: reloads the web view, then posts the system-adapter update to
 * mContentView, so each list is refreshed in its own later step. The chain stops if the web view
 * or content view is null.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.web.WebNestView;

class SettingFont$27$1$1 implements Runnable {
    public final SettingFont$27$1 parent;

    public SettingFont$27$1$1(SettingFont$27$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        SettingFont$27$1 parent = this.parent;
        WebNestView view = parent.parent.activity.mWebView;
        if (view == null) {
            return;
        }
        view.reload();
        View contentView = parent.parent.activity.mContentView;
        if (contentView == null) {
            return;
        }
        contentView.post(new SettingFont$27$1$1$1(this));
    }
}
