/*
 * Reacts to the billing helper. Once connected, it queries purchases on the main handler. A
 * purchase-state report of 1 requests consent info through the UMP SDK and starts ads with consent
 * only if the info reports ready. Any other state starts ads without consent. Price map and finish
 * callbacks are ignored.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentRequestParameters;
import com.mycompany.app.help.PayHelper;

import java.util.HashMap;

class WebViewActivity$16$1 implements PayHelper.PayListener {
    public final WebViewActivity$16 parent;

    public WebViewActivity$16$1(WebViewActivity$16 parent) {
        this.parent = parent;
    }

    @Override
    public final void onConnected() {
        WebViewActivity webViewActivity = parent.activity;
        // The purchase query runs only while the activity is not finished and both the handler and
        // the helper exist.
        if (!webViewActivity.isFinished) {
            Handler handler = webViewActivity.mainHandler;
            if (handler != null) {
                PayHelper payHelper = webViewActivity.payHelper;
                if (payHelper != null) {
                    payHelper.queryPurchase(handler);
                }
            }
        }
    }

    @Override
    public final boolean onPurchaseState(int state) {
        // Only state 1 takes the consent path; for example, state 0 or 2 calls initAds(false)
        // directly.
        boolean needConsent = state == 1;
        WebViewActivity webViewActivity = parent.activity;
        if (webViewActivity.payHelper != null) {
            // WebViewActivity$17 is queued whenever the helper exists, whatever the state.
            webViewActivity.runTask(new WebViewActivity$17(webViewActivity));
        }
        if (needConsent) {
            // Consent info is requested once. If consentInfo is already set, state 1 does nothing
            // more here and initAds is not called.
            if (webViewActivity.consentInfo == null) {
                try {
                    ConsentRequestParameters parameters = new ConsentRequestParameters();
                    zzj info = zza.a(webViewActivity).b();
                    webViewActivity.consentInfo = info;
                    info.b(webViewActivity, parameters, new WebViewActivity$50(webViewActivity), new WebViewActivity$51(webViewActivity));
                    zzj consentInfo = webViewActivity.consentInfo;
                    // This check runs right after the request is issued, so initAds(true) happens
                    // here only if a() is already true. WebViewActivity$50 and $51 were passed as
                    // the request's callbacks.
                    if (consentInfo != null && consentInfo.a()) {
                        webViewActivity.initAds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    webViewActivity.initAds(false);
                }
            }
        } else {
            webViewActivity.initAds(false);
        }
        return false;
    }

    @Override
    public final void onPriceMap(HashMap map) {
    }

    @Override
    public final void onFinished() {
    }
}
