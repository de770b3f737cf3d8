/*
 * Opens SettingNews with the activity's context and clears the activity's isOpening flag once
 * startActivity returns. It is posted by WebViewQuickListener.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingNews;

class OpenNewsTask implements Runnable {
    public final WebViewQuickListener runnable;

    public OpenNewsTask(WebViewQuickListener runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.runnable.activity.context, SettingNews.class);
        this.runnable.activity.startActivity(intent);
        this.runnable.activity.isOpening = false;
    }
}
