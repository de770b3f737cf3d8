package com.google.android.ump;

/**
 * Stand-in for the consent SDK (Google User Messaging Platform, com.google.android.ump), which no
 * package registry serves. It holds only the members the app calls: the listeners of a consent
 * information request, under the method names the app's listeners implement.
 */
public interface ConsentInformation {

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        // The request failed
        void a();
    }
}
