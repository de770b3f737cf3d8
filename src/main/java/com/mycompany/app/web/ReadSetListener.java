/*
 * Handles a URL chosen in the read dialog: closes the dialog first, then opens the URL in a new
 * tab when newTab is set, otherwise loads it in the current page through openUrl.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetRead;

class ReadSetListener implements DialogSetRead.SetReadListener
{
    private final WebViewActivity activity;

    ReadSetListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReadSet(String url, boolean newTab)
    {
        this.activity.closeReadDialog();
        if(newTab)
        {
            this.activity.openNewTab(url);
        }
        else
        {
            this.activity.openUrl(url, null, false);
        }
    }
}
