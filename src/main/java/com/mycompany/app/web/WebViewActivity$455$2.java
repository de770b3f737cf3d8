/*
 * Click handler for the link line in the area guide. It closes the guide, then opens SettingClean
 * for the current page's filter path with index 3, under request code 33. It differs from the area
 * menu's settings action in that index and in closing the guide first.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.setting.SettingClean;

class WebViewActivity$455$2 implements View.OnClickListener {
    public final WebViewActivity$455 parent;

    public WebViewActivity$455$2(final WebViewActivity$455 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        final WebViewActivity$455 parent = this.parent;
        final WebViewActivity activity = parent.activity;
        final int loadState = WebViewActivity.sLoadState;
        activity.dismissAreaGuide();
        final WebViewActivity activity2 = parent.activity;
        final String path = WebViewActivity.getFilterPath(activity2.getCurrentUrl(false));
        final Intent intent = new Intent(activity2.appContext, SettingClean.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 3);
        intent.putExtra("EXTRA_PATH", path);
        activity2.startForResult(intent, 33);
    }

}
