/*
 * Implements ProviderInstaller's install listener with empty bodies, so both the success and the
 * failure callbacks do nothing.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

class WebViewActivity$10 implements ProviderInstaller.ProviderInstallListener {
    public WebViewActivity$10() {
    }

    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
    }

    public void onProviderInstalled() {
    }
}
