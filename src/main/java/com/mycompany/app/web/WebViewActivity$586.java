package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogPrintPage;

/**
 * Listener for the print page dialog that opens the changed path in a new tab, passing null as the
 * first and last arguments and true as the third.
 */
class WebViewActivity$586 implements DialogPrintPage.PathChangeListener {
    public final WebViewActivity activity;

    public WebViewActivity$586(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPathChanged(String str) {
        this.activity.openNewTab(null, str, true, null);
    }
}
