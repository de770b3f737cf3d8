/*
 * Runs on the main view's thread after a failed group delete. If the dialog is still open, it
 * stops the dialog's loading state and shows a failure toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewGroupDeleteRetryTask implements Runnable
{
    public final WebViewGroupDeleteListener owner;

    public WebViewGroupDeleteRetryTask(final WebViewGroupDeleteListener ctx)
    {
        owner = ctx;
    }

    @Override
    public final void run()
    {
        if (owner.activity.groupDeleteDialog == null) return;
        owner.activity.groupDeleteDialog.setLoading(false);
        MainUtil.showToast(owner.activity, R.string.fail);
    } // run() {}
}
