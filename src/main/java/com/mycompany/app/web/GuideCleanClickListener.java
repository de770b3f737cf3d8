/*
 * Closes the area guide and opens the SettingClean screen for the current page, trimmed by
 * trimUrl. It waits for the result under request code 33.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.setting.SettingClean;

class GuideCleanClickListener implements View.OnClickListener {
    
    private final GuideBotViewListener owner;
    
    GuideCleanClickListener(GuideBotViewListener Owner) {
        owner = Owner;
    }
    
    @Override
    public void onClick(View view) {
        WebViewActivity activity = owner.activity;
        // The guide is dismissed first, so it is not left open behind the settings screen.
        activity.dismissAreaGuideDialog();
        String path = activity.getCurrentUrl(false);
        // The page URL is trimmed before it is passed as EXTRA_PATH.
        path = WebViewActivity.trimUrl(path);
        Intent intent = new Intent(activity.appContext, SettingClean.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 3);
        intent.putExtra("EXTRA_PATH", path);
        activity.startForResult(intent, 33);
    }
}
