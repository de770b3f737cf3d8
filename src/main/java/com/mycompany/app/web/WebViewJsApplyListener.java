/*
 * Confirms the pending JavaScript dialog result when the user applies, then closes the dialog
 * through the activity.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;

class WebViewJsApplyListener implements DialogSetFull.DialogApplyListener
{
    public final WebViewActivity activity;

    public WebViewJsApplyListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onApply()
    {
        if (activity.jsResult != null)
        {
            activity.jsResult.confirm();
            // Cleared after confirming, so a second apply does not confirm the same result again.
            activity.jsResult = null;
        }
        activity.closeJsDialog();
    }
}
