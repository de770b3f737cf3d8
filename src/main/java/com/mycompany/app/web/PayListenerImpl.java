/*
 * Receives PayHelper callbacks for the helper made by CreatePayHelperTask. On connect it calls
 * checkPay with the activity handler, provided the activity is open and both handler and helper
 * exist. On a result it schedules follow-up work on the activity and sets ad readiness. For result
 * 1 it starts a consent request once with ConsentRequestParameters; any other result turns ads
 * off. Disconnect and SKU list callbacks do nothing.
 */
package com.mycompany.app.web;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentRequestParameters;
import com.mycompany.app.help.PayHelper;

import java.util.HashMap;

class PayListenerImpl implements PayHelper.PayListener {
    public final CreatePayHelperTask runnable;

    public PayListenerImpl(CreatePayHelperTask runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onConnected() {
        if (!this.runnable.activity.isClosed && this.runnable.activity.handler != null && this.runnable.activity.payHelper != null) {
            this.runnable.activity.payHelper.checkPay(this.runnable.activity.handler);
        }
    }

    @Override
    public final void onSkuList(HashMap map) {
    }

    @Override
    public final boolean onResult(int result) {
        // Any result other than 1 is folded to 0, so the branch below only tells 1 apart from
        // everything else.
        if (result != 1) {
            result = 0;
        }
        // The follow-up runnable is passed to runLater only while a helper exists.
        if (this.runnable.activity.payHelper != null) {
            this.runnable.activity.runLater(new WebViewActivity$21(this.runnable.activity));
        }
        if (result != 0) {
            // Consent is requested only while consentInfo is null. Later results of 1 leave the
            // existing consentInfo and ad state untouched.
            if (this.runnable.activity.consentInfo == null) {
                try {
                    ConsentRequestParameters params = new ConsentRequestParameters();
                    this.runnable.activity.consentInfo = zza.a(this.runnable.activity).b();
                    this.runnable.activity.consentInfo.b(this.runnable.activity, params, new WebViewActivity$54(this.runnable.activity), new WebViewActivity$55(this.runnable.activity));
                    zzj consentInfo = this.runnable.activity.consentInfo;
                    // Ads are marked ready right away only if the check on the stored consentInfo
                    // returns true.
                    if (consentInfo != null && consentInfo.a()) {
                        this.runnable.activity.setAdReady(true);
                    }
                } catch (Exception e) {
                    // Any exception while setting up consent turns ads off instead of escaping the
                    // callback.
                    e.printStackTrace();
                    this.runnable.activity.setAdReady(false);
                }
            }
        } else {
            this.runnable.activity.setAdReady(false);
        }
        // Returns false for every result.
        return false;
    }
}
