package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent SDK (Google User Messaging Platform, com.google.android.ump), which no
 * package registry serves. It holds only the members the app calls: a consent form, shown over an
 * activity, and the listener told when it is dismissed.
 */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        // The form was dismissed
        void a();
    }
}
