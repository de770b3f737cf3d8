/*
 * Applies the text confirmed in the edit dialog as the home news URL: it clears the dialog, stores
 * the path with news topic 9 when either value differs, then refreshes the home view. Cancel does
 * nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class HomeEditListener implements DialogEditText.EditTextListener {

    public final WebViewActivity activity;

    public HomeEditListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String path) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        context.clearEditDialog();
        // Without a home view group, nothing is saved or refreshed.
        if (context.homeViewGroup == null) {
            return;
        }
        // Preferences are written only on a change: with topic already 9 and the same URL the save
        // is skipped, but the home is still refreshed.
        if (PrefZtwo.newsTopic != 9
                || !MainUtil.isSameText(PrefZtwo.mNewsUrl, path)) {
            PrefZtwo.newsTopic = 9;
            PrefZtwo.mNewsUrl = path;
            PrefZtwo.save(context.appContext);
        }
        WebViewActivity.refreshHome(context);
    }

    @Override
    public final void onCancel() {
    }
}
