/*
 * When the full settings dialog reports an apply, closes that dialog on the activity and then
 * calls g on the list adapter when one exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;

class ApplyRefreshListener implements DialogSetFull.DialogApplyListener
{
    public final WebViewActivity activity;

    public ApplyRefreshListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onApply()
    {
        int i = WebViewActivity.sInitFlag;
        activity.closeSetFullDialog();
        if (activity.mListAdapter != null)
        {
            activity.mListAdapter.g();
        }
    }
}
