/*
 * Click listener with an empty handler, so clicks reaching it do nothing.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$43 implements View.OnClickListener {

    public WebViewActivity$43() {
    }

    @Override
    public final void onClick(View view) {
    }
}
