/*
 * Runnable holding a captured string: on run it shows a toast when the string is null or empty,
 * and otherwise dismisses the main menu and opens the string as a URL in the outer activity.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$516$1 implements Runnable {

    public final String text;

    public final WebViewActivity$516 outer;

    public WebViewActivity$516$1(WebViewActivity$516 webViewActivity$516, String str) {
        this.outer = webViewActivity$516;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.text;
        // TextUtils.isEmpty treats null and a zero-length string alike, so neither reaches
        // openUrl.
        if (TextUtils.isEmpty(str)) {
            WebViewActivity webViewActivity = this.outer.activity;
            int i = R.string.empty;
            MainUtil.showToast(webViewActivity, i);
            return;
        }
        WebViewActivity webViewActivity2 = this.outer.activity;
        webViewActivity2.dismissMainMenu();
        this.outer.activity.openUrl(str, null);
    }
}
