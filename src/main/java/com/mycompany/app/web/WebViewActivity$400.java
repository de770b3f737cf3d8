/*
 * Receives a JavaScript evaluation result, unquotes it with MainUtil.parseJsString, and stores it
 * in PrefAlbum.mTransCode and the "mTransCode" preference.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class WebViewActivity$400 implements ValueCallback
{
    public final WebViewActivity activity;

    public WebViewActivity$400(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(final Object o) {
        final String code = MainUtil.parseJsString((String)o);
        // Empty results are ignored, and an unchanged code skips the preference write.
        if (!TextUtils.isEmpty(code) && !code.equals(PrefAlbum.mTransCode)) {
            PrefAlbum.mTransCode = code;
            PrefSet.setString(0, this.activity.context, "mTransCode", code);
        }
    }
}
