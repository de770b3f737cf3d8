/*
 * Click listener with an empty body, set on the capture cover so taps end there.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$379 implements View.OnClickListener {
    public WebViewActivity$379() {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
