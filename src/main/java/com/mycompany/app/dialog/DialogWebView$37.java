/*
 * Callback for a JavaScript evaluation result that decodes the returned string and, when it is
 * non-empty and differs from the stored translation code, saves it to PrefAlbum and preferences.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class DialogWebView$37 implements ValueCallback<String> {
    public final DialogWebView dialog;

    public DialogWebView$37(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void onReceiveValue(String value) {
        String code = MainUtil.parseJsString(value);
        // Comparing first skips the preference write when the code is unchanged.
        if (!TextUtils.isEmpty(code) && !code.equals(PrefAlbum.mTransCode)) {
            PrefAlbum.mTransCode = code;
            PrefSet.setString(0, this.dialog.context, "mTransCode", code);
        }
    }
}
