package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetPrivacy;

/**
 * Privacy settings listener that calls refreshTabs with false whenever the dialog reports a
 * deleted tab.
 */
class WebViewActivity$584 implements DialogSetPrivacy.TabDeletedListener {
    public final WebViewActivity activity;

    public WebViewActivity$584(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabDeleted() {
        this.activity.refreshTabs(false);
    }
}
