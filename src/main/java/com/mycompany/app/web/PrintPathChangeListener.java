/*
 * Forwards a path-type change from the print dialog to the activity's D1, passing the type, true,
 * and nulls.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogPrintPage;

class PrintPathChangeListener implements DialogPrintPage.PathChangeListener {
    public final WebViewActivity activity;

    public PrintPathChangeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathChanged(final String type) {
        activity.D1(null, type, true, null);
    }
}
