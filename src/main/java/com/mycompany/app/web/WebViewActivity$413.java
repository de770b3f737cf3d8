/*
 * Click handler for the overlay frame around the translation control; a tap on the frame hides the
 * control through the activity.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$413 implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewActivity$413(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.hideTransControl();
    }
}
