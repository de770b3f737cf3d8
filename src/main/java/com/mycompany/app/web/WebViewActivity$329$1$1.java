/*
 * Last step of the first popup item. It opens MainImageQuick through startForResult with request
 * code 12, and does nothing when the activity's context is null.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.main.image.MainImageQuick;

class WebViewActivity$329$1$1 implements Runnable {
    public final WebViewActivity$329$1 parent;

    public WebViewActivity$329$1$1(WebViewActivity$329$1 $parent) {
        this.parent = $parent;
    }

    @Override
    public final void run() {
        if (this.parent.parent.activity.context == null) {
        } else {
            Intent intent = new Intent(this.parent.parent.activity.context, MainImageQuick.class);
            this.parent.parent.activity.startForResult(intent, 12);
        }
    }
}
