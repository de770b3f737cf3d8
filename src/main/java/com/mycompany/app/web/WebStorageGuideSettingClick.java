/*
 * Closes the storage guide dialog. If the activity still has a web view, it also opens the
 * SettingDown screen with EXTRA_NOTI set and an EXTRA_INDEX of 2.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.setting.SettingDown;

class WebStorageGuideSettingClick implements View.OnClickListener
{
    public final WebStorageGuideDialog owner;

    public WebStorageGuideSettingClick(WebStorageGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Closing comes first, so the dialog goes away even when the settings screen is not
        // launched.
        this.owner.activity.closeStorageDialog();

        if (this.owner.activity.webView == null) {
            return;
        }

        Intent intent = new Intent(this.owner.activity.appContext, SettingDown.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 2);
        this.owner.activity.startActivity(intent);
    }
}
