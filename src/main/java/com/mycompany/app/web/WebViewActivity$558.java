package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetImage;
import com.mycompany.app.pref.PrefZtri;

class WebViewActivity$558 implements DialogSetImage.ChangedListener {
    public final WebViewActivity activity;

    /**
     * Nothing happens without nestView. With the float view enabled, it is disabled, refreshed,
     * then updated with true. Otherwise an existing fltView is destroyed, removed from webBody,
     * and dropped.
     */
    public final void onChanged() {
        if (this.activity.webView != null) {
            if (PrefZtri.useFltView) {
                this.activity.disableFlt();
                if (this.activity.fltView != null) {
                    this.activity.fltView.refreshColor();
                }
                this.activity.updateFlt(true);
            } else if (this.activity.fltView != null) {
                this.activity.fltView.releaseView();
                if (this.activity.webBody != null) {
                    this.activity.webBody.removeView(this.activity.fltView);
                }
                this.activity.fltView = null;
            }
        }
    }

    public WebViewActivity$558(WebViewActivity activity) {
        this.activity = activity;
    }
}
