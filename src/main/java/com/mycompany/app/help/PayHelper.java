package com.mycompany.app.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.HashMap;

/**
 * Stand-in for the app's Play Billing helper (the "remove ads" purchase). Billing is not rebuilt
 * here: the billing client needs Google Play, which is not here, so billingClient stays null, the
 * helper never reports onPayReady, and it answers unpaid: the purchase state 1 (no purchase) goes
 * to the listener's onConsentResult once after it is made and after each checkPurchase.
 */
public class PayHelper {

    // The purchase state of no purchase, after which the app asks for ad consent
    public static final int STATE_UNPAID = 1;

    public interface PayListener {
        /**
         * The purchase state; 1 is no purchase.
         */
        boolean onConsentResult(int state);

        void onPayClosed();

        void onPayInfo(HashMap map);

        void onPayReady();
    }

    public BillingClient billingClient;
    public PayListener payListener;
    // The products and their prices, by product id; none while no client answers
    public HashMap payItems;
    // Made for the purchase screen (true) or for the browser's check (false)
    public boolean payMode;

    public PayHelper(Context context, boolean payMode, PayListener listener) {
        this.payMode = payMode;
        payListener = listener;
        checkPurchase(new Handler(Looper.getMainLooper()));
    }

    /**
     * Asks for the purchase state; the answer comes on handler's thread.
     */
    public final void checkPurchase(Handler handler) {
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            PayListener listener = payListener;
            if (listener != null) {
                listener.onConsentResult(STATE_UNPAID);
            }
        });
    }
}
