package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/**
 * Stand-in for the consent SDK (Google User Messaging Platform), which no package registry serves.
 * It holds only the members the app calls: a(context) is the SDK of the app, b() its consent
 * information (one for the app).
 */
public class zza {

    private static zza instance;

    private final zzj consentInformation = new zzj();

    public static synchronized zza a(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public final zzj b() {
        return consentInformation;
    }
}
