/*
 * Web-dialog listener whose only acting callback, onAction, reopens the main activity with the
 * chosen path. The other five callbacks have empty bodies.
 */
package com.mycompany.app.main;

import android.content.Intent;

import com.mycompany.app.dialog.DialogWebView;
import com.mycompany.app.web.WebNestView;

class MainListView$104 implements DialogWebView.DialogWebListener {
    public final MainListView listView;

    public MainListView$104(MainListView main) {
        listView = main;
    }

    @Override
    public final void onAction(int id, String path, String title) {
        // With no activity there is nothing to start the intent from, so the action is dropped.
        if (listView.activity == null) {
            return;
        }
        Intent intent = MainUtil.getMainIntent(listView.context);
        // The path travels as the EXTRA_PATH string extra on the intent built from the view's
        // context.
        intent.putExtra("EXTRA_PATH", path);
        // Activities above an existing instance of the target are closed instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listView.activity.startActivity(intent);
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onDownload(String url, String userAgent, String mimeType, long contentLen) {
    }

    @Override
    public final void onUrlPage(WebNestView webNestView, String url) {
    }

    @Override
    public final void onCloseRequest() {
    }

    @Override
    public final void onFinishRequest() {
    }
}
