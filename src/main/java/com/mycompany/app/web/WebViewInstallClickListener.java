/*
 * Closes the guide dialog, then has MainUtil.openAppPage open the app page for the WebView package
 * named in the call.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewInstallClickListener implements View.OnClickListener
{
    private final GuideDialogListener parent;

    WebViewInstallClickListener(GuideDialogListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View view)
    {
        this.parent.activity.closeGuideDialog();
        MainUtil.openAppPage(this.parent.activity, "com.google.android.webview");
    }
}
