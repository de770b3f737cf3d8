/*
 * Reports consent to the activity after a failed consent-information update, using whatever the
 * activity's consent info returns from a().
 */
package com.mycompany.app.web;

import com.google.android.ump.ConsentInformation;

class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final WebViewActivity activity;

    public ConsentFailureListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // With no consent info held there is nothing to read, so onConsentChecked is never called.
        if (activity.consentInfo == null) {
            return;
        }
        activity.onConsentChecked(activity.consentInfo.a());
    }
}
