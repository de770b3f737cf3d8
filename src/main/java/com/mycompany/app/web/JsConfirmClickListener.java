/*
 * Confirms the pending JavaScript result when the alert's button is clicked, then clears it so it
 * cannot be confirmed twice, and closes the alert.
 */
package com.mycompany.app.web;

import android.view.View;

class JsConfirmClickListener implements View.OnClickListener
{
    public final AlertDialogBotView parent;

    public JsConfirmClickListener(AlertDialogBotView parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view)
    {
        if (parent.activity.mJsResult != null)
        {
            parent.activity.mJsResult.confirm();
            parent.activity.mJsResult = null;
        }
        parent.activity.closeAlertDialog();
    }
}
