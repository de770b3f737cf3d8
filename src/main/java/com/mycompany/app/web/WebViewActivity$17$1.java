/*
 * Listener for the PayHelper created in WebViewActivity$17. When the helper is ready and the
 * activity is still running, it asks the helper to check purchases on the main handler. On a
 * consent result it runs WebViewActivity$18 if a helper exists. For a positive result it sets up
 * consentInfo once through the consent SDK, with WebViewActivity$54 and WebViewActivity$55 as
 * callbacks, and reports the outcome through showConsentResult.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentRequestParameters;
import com.mycompany.app.help.PayHelper;

import java.util.HashMap;

class WebViewActivity$17$1 implements PayHelper.PayListener {
   public final WebViewActivity$17 parentStep;

   public WebViewActivity$17$1(WebViewActivity$17 parentStep) {
      this.parentStep = parentStep;
   }

   @Override
   public final boolean onConsentResult(int result) {
      WebViewActivity activity = this.parentStep.activity;
      // Only 1 counts as consent, and any other value reports false.
      boolean consent = result == 1;
      if (activity.payHelper != null) {
         activity.runTask(new WebViewActivity$18(activity));
      }

      if (consent) {
         // Setup happens once; later positive results arriving while consentInfo is set do
         // nothing.
         if (activity.consentInfo == null) {
            try {
               ConsentRequestParameters parameters = new ConsentRequestParameters();
               (activity.consentInfo = zza.a(activity).b()).b(activity, parameters, new WebViewActivity$54(activity), new WebViewActivity$55(activity));
               zzj consentInfo = activity.consentInfo;
               // True is reported only when consentInfo.a() returns true right after the request.
               if (consentInfo != null && consentInfo.a()) {
                  activity.showConsentResult(true);
               }
            } catch (Exception e) {
               activity.showConsentResult(false);
            }
         }
         // Returns false on every path.
         return false;
      }

      activity.showConsentResult(false);
      return false;
   }

   @Override
   public final void onPayClosed() {
   }

   @Override
   public final void onPayInfo(HashMap map) {
   }

   @Override
   public final void onPayReady() {
      WebViewActivity activity = this.parentStep.activity;
      if (!activity.isFinished) {
         Handler handler = activity.mainHandler;
         if (handler != null) {
            PayHelper payHelper = activity.payHelper;
            if (payHelper != null) {
               payHelper.checkPurchase(handler);
            }

         }
      }
   }
}
