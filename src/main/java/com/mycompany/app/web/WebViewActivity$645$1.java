/*
 * Opens the gesture settings screen with a notification flag and index 1, but only while the
 * activity still has a context.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingGesture;

class WebViewActivity$645$1 implements Runnable {
    public final WebViewActivity$645 this$1;

    public WebViewActivity$645$1(WebViewActivity$645 webViewActivity$645) {
        this.this$1 = webViewActivity$645;
    }

    @Override
    public final void run() {
        // With a null context the Intent can't be built, so nothing happens.
        if (this.this$1.activity.context != null) {
            Intent intent = new Intent(this.this$1.activity.context, SettingGesture.class);
            intent.putExtra("EXTRA_NOTI", true);
            intent.putExtra("EXTRA_INDEX", 1);
            this.this$1.activity.startActivity(intent);
        }
    }
}
