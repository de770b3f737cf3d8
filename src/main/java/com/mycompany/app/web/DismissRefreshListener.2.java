package com.mycompany.app.web;

import android.content.DialogInterface;

class DismissRefreshListener implements DialogInterface.OnDismissListener {

    private final WebViewActivity activity;

    DismissRefreshListener(WebViewActivity act) {
        activity = act;
    }

    /**
     * Closing the dialog releases the popup through dismissPopup.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissPopup();
    }
}
