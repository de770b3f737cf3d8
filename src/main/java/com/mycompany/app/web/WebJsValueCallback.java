/*
 * Clears the activity's autoPlayState unless the evaluated result is the JSON text "true", so a
 * false, null or undefined result also resets it.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

class WebJsValueCallback implements ValueCallback
{
    public final WebJsEvaluateTask owner;

    public WebJsValueCallback(WebJsEvaluateTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        if (!"true".equals((String) value)) {
            owner.activity.autoPlayState = null;
        }
    }
}
