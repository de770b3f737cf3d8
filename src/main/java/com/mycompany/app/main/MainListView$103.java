/*
 * Opens the main screen with a command's path when the web dialog sends a command; every other
 * dialog callback is ignored.
 */
package com.mycompany.app.main;

import android.content.Intent;

import com.mycompany.app.dialog.DialogWebView;
import com.mycompany.app.web.WebNestView;

class MainListView$103 implements DialogWebView.DialogWebListener {
    public final MainListView listView;

    public MainListView$103(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDownload(String url, String agent, String type, long size) {
    }

    @Override
    public final void onPageUrl(WebNestView view, String url) {
    }

    @Override
    public final void onCommand(int i, String str, String str2) {
        // With no attached activity the command is dropped.
        if (this.listView.activity != null) {
            Intent intent = MainUtil.getMainIntent(this.listView.context);
            intent.putExtra("EXTRA_PATH", str);
            // This value is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing main activity is reused
            // rather than stacked.
            intent.addFlags(67108864);
            this.listView.activity.startActivity(intent);
        }
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void onCloseRequest() {
    }

    @Override
    public final void onFinishRequest() {
    }
}
