package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;

/**
 * Stores the desktop mode chosen in the desk settings dialog.
 */
class DeskSetListener implements DialogSetDesk.SetDeskListener {
    private final WebViewActivity activity;

    DeskSetListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeskChanged(boolean desk) {
        activity.deskMode = desk;
    }
}
