/*
 * When the privacy dialog reports deleted tabs, this calls the activity's v2 with false.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetPrivacy;

class PrivacyTabDeletedListener implements DialogSetPrivacy.TabDeletedListener {
    public final WebViewActivity activity;

    public PrivacyTabDeletedListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabDeleted() {
        activity.v2(false);
    }
}
