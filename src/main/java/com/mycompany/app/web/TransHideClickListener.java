/*
 * Attached to the frame that TransShowRunnable wraps around the translation control, so a tap on
 * the frame hides the control.
 */
package com.mycompany.app.web;

import android.view.View;

class TransHideClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public TransHideClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideTransControl();
    }
}
