/*
 * Shows a translation result in a DialogViewTrans. It takes and clears the activity's pending
 * original and translated texts. Only when the web view exists, the activity is open and no dialog
 * is showing does it replace any earlier translate dialog; an empty original gives a toast
 * instead. endTransTask runs at the end on every path.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogViewTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class TransDialogTask implements Runnable
{
    public final WebViewActivity activity;

    public TransDialogTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Take the pending texts and clear them on the activity.
        String resultOriginal = activity.transText;
        String resultTrans = activity.transResult;
        // Cleared before the checks, so a result skipped here is dropped rather than shown later.
        activity.transText = null;
        activity.transResult = null;
        if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown())
        {
            if (this.activity.transDialog != null)
            {
                this.activity.transDialog.dismiss();
                this.activity.transDialog = null;
            }

            // A value made of two double-quote characters counts as empty too.
            if (TextUtils.isEmpty(resultOriginal) || resultOriginal.equals("\"\""))
                MainUtil.showToast(this.activity, R.string.empty);
            else
            {
                // Other dialogs close first, so only the new translate dialog remains.
                this.activity.closeDialogs();
                this.activity.transDialog = new DialogViewTrans(this.activity, resultOriginal, resultTrans, this.activity.transMode);
                this.activity.transDialog.setOnDismissListener(new TransDismissListener(activity));
            }
        }
        this.activity.endTransTask();
    }
}
