/*
 * Apply callback for the full-mode dialog: confirming it switches the activity into full mode
 * through setFullMode(true).
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;

class WebViewActivity$85 implements DialogSetFull.DialogApplyListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$85(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onApply() {
        final int level = WebViewActivity.sLevel;
        this.activity.setFullMode(true);
    }
}
