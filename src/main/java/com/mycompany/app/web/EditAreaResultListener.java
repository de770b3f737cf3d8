/*
 * Takes the edit-area dialog's result, adds a rule for the page URL to the activity's cleaner if
 * there is one, and then runs the returned script in the web view.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;

class EditAreaResultListener implements DialogEditArea.EditAreaListener {
    
    private final WebViewActivity activity;
    
    EditAreaResultListener(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void onApply(String url, String label, String content) {
        // If the label is empty, the method returns before adding the rule and before running the
        // script.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        if (activity.webClean != null) {
            activity.webClean.addRule(url, label);
        }
        MainUtil.runJs(activity.webView, content, true);
    }
}
