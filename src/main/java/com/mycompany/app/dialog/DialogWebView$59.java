/*
 * Receives the result of the edit script started in $53. If the area is still open, it stores the
 * raw string in areaAttrValue and posts $59$1 to the main layout to act on it; results that arrive
 * after close are ignored.
 */
package com.mycompany.app.dialog;

import android.webkit.ValueCallback;

class DialogWebView$59 implements ValueCallback {
    public final DialogWebView webView;

    public DialogWebView$59(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(Object value) {
        String s = (String) value;
        if (this.webView.areaView != null) {
            this.webView.areaAttrValue = s;
            if (this.webView.mainLayout == null) {
                return;
            }
            this.webView.mainLayout.post(new DialogWebView$59$1(this));
        }
    }
}
