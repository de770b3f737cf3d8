/*
 * Opens the read dialog from request fields stored on the activity. It copies the url, title, item
 * and the image and app flags into locals, clears readPending and the reference fields, then
 * builds a DialogViewRead only when none is open and mainView exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.quick.QuickAdapter;

class ViewReadRunnable implements Runnable
{
    private final WebViewActivity activity;

    ViewReadRunnable(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        String url = this.activity.readUrl;
        String title = this.activity.readTitle;
        QuickAdapter.QuickItem quickItem = this.activity.readItem;
        boolean isImage = this.activity.readImage;
        boolean isApp = this.activity.readApp;
        // Clearing happens before the checks, so a request that finds a dialog already open or no
        // mainView is dropped rather than retried.
        this.activity.readPending = false;
        this.activity.readUrl = null;
        this.activity.readTitle = null;
        this.activity.readItem = null;
        if(this.activity.viewReadDialog == null)
        {
            if(this.activity.mainView == null)
            {
                return;
            }
            this.activity.viewReadDialog = new DialogViewRead(this.activity);
            this.activity.viewReadDialog.setupRead(this.activity, this.activity.rootLayout, url, title, quickItem,
                    isImage, this.activity.readState, this.activity.readSize, this.activity.readMode,
                    isApp, new ReadDialogListener(this.activity));
        }
    }
}
