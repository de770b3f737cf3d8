/*
 * Sets the dialog's page title once from the pending title text, only while a web view exists and
 * no title is set yet.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class TitleUpdateTask implements Runnable {

    final DialogViewRead owner;

    TitleUpdateTask(DialogViewRead dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        String temp = owner.pendingTitle;
        // Cleared on every run, so each pending title is used at most once.
        owner.pendingTitle = null;
        if (owner.webView == null || !TextUtils.isEmpty(owner.pageTitle)) {
            return;
        }
        owner.pageTitle = MainUtil.parseTitle(temp);
        // The parsed title is stored even when too short to show: a two-character result such as
        // "ab" is kept but not applied, and being non-empty it makes later runs return early.
        if (owner.pageTitle != null && owner.pageTitle.length() > 2) {
            MainUtil.setWebTitle(owner.webView, owner.pageTitle);
        }
    }
}
