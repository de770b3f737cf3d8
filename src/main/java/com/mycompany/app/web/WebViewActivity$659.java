package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogSetFull;

class WebViewActivity$659 implements DialogInterface.OnDismissListener, DialogSetFull.DialogApplyListener {
    public final WebViewActivity activity;

    public WebViewActivity$659(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Runs on every dismissal, whether by apply or any other way.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.closeRestartGuide();
    }

    /**
     * The restart notice's button (WebViewActivity$514 gives this to its DialogSetMsg): the
     * notice closes and the browser restarts.
     */
    @Override
    public void onApply() {
        this.activity.closeRestartDialog();
        WebViewActivity.startRestart(this.activity);
    }
}
