/*
 * Fourth step of the post-reload chain: passes the current mFontType to the user adapter, then
 * posts the final step that hides the covers to mContentView.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingFont$27$1$1$1$1 implements Runnable {
    public final SettingFont$27$1$1$1 parent;

    public SettingFont$27$1$1$1$1(SettingFont$27$1$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont$27$1$1$1 parent = this.parent;
        SettingFont activity = parent.parent.parent.parent.activity;
        SettingFontAdapter userAdapter = activity.mUserAdapter;
        if (userAdapter == null) {
            return;
        }
        userAdapter.setFontType(activity.mFontType);
        View contentView = parent.parent.parent.parent.activity.mContentView;
        if (contentView == null) {
            return;
        }
        // Posting to the content view runs the next step in a later pass of its message queue,
        // after this adapter update has been made.
        contentView.post(new SettingFont$27$1$1$1$1$1(this));
    }
}
