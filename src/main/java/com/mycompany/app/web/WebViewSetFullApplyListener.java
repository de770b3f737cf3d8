/*
 * On apply, closes the set-full dialog through the activity and then calls g on the list adapter
 * when one exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;

class WebViewSetFullApplyListener implements DialogSetFull.DialogApplyListener
{
    public final WebViewActivity activity;

    public WebViewSetFullApplyListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onApply()
    {
        activity.closeSetFullDialog();
        if (activity.listAdapter != null)
        {
            activity.listAdapter.g();
        }
    } // onApply() {}
}
