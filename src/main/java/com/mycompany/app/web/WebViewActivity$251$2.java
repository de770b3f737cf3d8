/*
 * Click handler for the storage guide's setting button. It closes the guide and then, only while a
 * web view exists, opens the SettingDown screen with EXTRA_NOTI set to true and EXTRA_INDEX set to
 * 2.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.setting.SettingDown;

class WebViewActivity$251$2 implements View.OnClickListener {
    public final WebViewActivity$251 owner;

    public WebViewActivity$251$2(WebViewActivity$251 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The guide is closed before the web view check, so the click always dismisses it even
        // when no screen is opened.
        owner.activity.closeGuideDialog();
        WebNestView webView = owner.activity.webView;
        if (webView == null) {
            return;
        }
        Intent intent = new Intent(owner.activity.context, SettingDown.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 2);
        owner.activity.startActivity(intent);
    }
}
