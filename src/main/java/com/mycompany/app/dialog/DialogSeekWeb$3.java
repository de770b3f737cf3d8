/*
 * Click handler for the refresh button that swaps it for the stop button and reloads the page.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogSeekWeb$3 implements View.OnClickListener
{
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$3(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.mRefreshView == null) {
            return;
        }
        // Nothing happens while the stop button is visible, so repeated clicks during a reload
        // don't start another one.
        if (dialog.mWebView == null || dialog.mStopView == null ||
                dialog.mStopView.getVisibility() == View.VISIBLE) {
            return;
        }
        dialog.mRefreshView.setVisibility(View.GONE);
        dialog.mStopView.setVisibility(View.VISIBLE);
        DialogSeekWeb.reloadPage(dialog);
    }
}
