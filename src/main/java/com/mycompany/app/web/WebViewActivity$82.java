/*
 * Editor-action handler that defers opening the input to a post on the edit field.
 */
package com.mycompany.app.web;

import android.view.KeyEvent;
import android.widget.TextView;

class WebViewActivity$82 implements TextView.OnEditorActionListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$82(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        if (this.activity.editAuto == null) {
            return true;
        }
        this.activity.editAuto.post(new WebViewActivity$82$1(this));
        // Always returns true, consuming every editor action whatever its actionId, even when the
        // field is null.
        return true;
    }
}
