/*
 * Handles a save from the edit-area dialog by adding a clean rule for the page and then running
 * the given script in the web view.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;

class EditAreaSaveListener implements DialogEditArea.EditAreaListener {

    private final WebViewActivity activity;

    public EditAreaSaveListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditAreaSave(String url, String areaName, String script) {
        // An empty area name skips both the rule and the script.
        if (TextUtils.isEmpty(areaName)) return;
        if (activity.webClean != null) {
            activity.webClean.addRule(url, areaName);
        }
        MainUtil.runJs(activity.webView, script, true);
    }
}
