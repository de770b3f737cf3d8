/*
 * Script result callback: any reply other than the string "true", null included, drops
 * mSpeedScript.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

class WebViewActivity$236$1 implements ValueCallback {

    public final WebViewActivity$236 owner;
    public WebViewActivity$236$1 (WebViewActivity$236 self) {
        owner = self;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The literal is on the left of the comparison, so a null value does not throw.
        if (!"true".equals((String) value)) {
            owner.activity.mSpeedScript = null;
        }
    }
}
