package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingPay;

class WebViewActivity$198$1 implements Runnable
{
    public final WebViewActivity$198 parent;

    public WebViewActivity$198$1( final WebViewActivity$198 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final String settingPath = WebViewActivity.getSettingPath(this.parent.activity.getCurrentUrl(false));
        final Intent intent = new Intent(this.parent.activity.context, SettingPay.class);
        intent.putExtra("EXTRA_PATH", settingPath);
        // Request code 32. quickLoading is cleared only after the launch, so a second open cannot
        // start in between.
        this.parent.activity.startForResult(intent, 32);
        this.parent.activity.quickLoading = false;
    }
}
