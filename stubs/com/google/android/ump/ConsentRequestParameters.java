package com.google.android.ump;

/**
 * Stand-in for the consent SDK (Google User Messaging Platform, com.google.android.ump), which no
 * package registry serves. It holds only the members the app calls. The parameters of a consent
 * information request; the app sets none.
 */
public class ConsentRequestParameters {
}
