package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingNews;

class WebViewActivity$198$2 implements Runnable
{
    public final WebViewActivity$198 parent;

    public WebViewActivity$198$2( final WebViewActivity$198 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Opened without a result, then quickLoading is cleared so settings can open again.
        this.parent.activity.startActivity(new Intent(this.parent.activity.context, SettingNews.class));
        this.parent.activity.quickLoading = false;
    }
}
