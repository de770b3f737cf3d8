/*
 * Decides, after a successful consent-information update, whether the activity continues right
 * away or first shows a consent form.
 */
package com.mycompany.app.web;

import com.google.android.ump.ConsentInformation;

class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final WebViewActivity activity;

    public ConsentSuccessListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (activity.consentInfo == null) {
            return;
        }
        // If a() is true the activity continues with true; otherwise a form is shown only when
        // consentInfo.c.c holds a value, and failing that it continues with false.
        if (activity.consentInfo.a()) {
            activity.onConsentChecked(true);
        } else if (activity.consentInfo.c.c.get() != null) {
            activity.consentFormReady = true;
            WebViewActivity.showConsentForm(activity);
        } else {
            activity.onConsentChecked(false);
        }
    }
}
