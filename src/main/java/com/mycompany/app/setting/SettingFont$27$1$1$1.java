/*
 * Third step of the post-reload chain: passes mFontType to the system adapter, then posts the
 * user-adapter step to mContentView. It stops if either the adapter or the content view is null.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingFont$27$1$1$1 implements Runnable {
    public final SettingFont$27$1$1 parent;

    public SettingFont$27$1$1$1(SettingFont$27$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont$27$1$1 parent = this.parent;
        SettingFont activity = parent.parent.parent.activity;
        SettingFontAdapter adapter = activity.mSystemAdapter;
        if (adapter == null) {
            return;
        }
        adapter.setFontType(activity.mFontType);
        View contentView = parent.parent.parent.activity.mContentView;
        if (contentView == null) {
            return;
        }
        contentView.post(new SettingFont$27$1$1$1$1(this));
    }
}
