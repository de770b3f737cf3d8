package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK (Google User Messaging Platform), which no package registry serves.
 * It holds only the members the app calls: the app's consent information. There is no consent
 * service here, so a request b(...) fails (its failure listener is told on the main thread), no
 * form is ever loaded (c.c holds none) and ads may not be requested (a() is false).
 */
public class zzj implements ConsentInformation {

    /**
     * The forms the SDK loaded; c holds the consent form to show, if any.
     */
    public static class Forms {
        public final AtomicReference<ConsentForm> c = new AtomicReference<>();
    }

    public final Forms c = new Forms();

    /**
     * Whether ads may be requested (canRequestAds): never here.
     */
    public final boolean a() {
        return false;
    }

    /**
     * Requests the consent information (requestConsentInfoUpdate): without a consent service the
     * request fails.
     */
    public final void b(Activity activity, ConsentRequestParameters parameters,
                        OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        if (failure != null) {
            new Handler(Looper.getMainLooper()).post(failure::a);
        }
    }
}
