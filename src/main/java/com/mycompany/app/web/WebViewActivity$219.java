/*
 * Result listener of the update dialog: it ignores the id, path and title it gets and only queues
 * WebViewActivity$219$1 to reload user scripts.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogEditUrl;

class WebViewActivity$219 implements DialogEditUrl.EditUrlListener {

    public final WebViewActivity activity;
    public WebViewActivity$219 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void onResult(long id, String path, String title) {
        activity.runTask(new WebViewActivity$219$1(this));
    }
}
