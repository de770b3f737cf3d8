package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

/**
 * Receives the script result as a raw string and keeps PrefAlbum.mTransCode and its stored
 * preference in step.
 */
class DialogWebVie2$22 implements ValueCallback<String> {
    public final DialogWebVie2 dialog;

    public DialogWebVie2$22(DialogWebVie2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReceiveValue(String str) {
        str = MainUtil.parseJsString(str);
        // Only writes when the value is non-empty and differs, so repeated identical results cost
        // no preference write.
        if (!TextUtils.isEmpty(str) && !str.equals(PrefAlbum.mTransCode)) {
            PrefAlbum.mTransCode = str;
            PrefSet.setString(0, this.dialog.context, "mTransCode", str);
        }
    }
}
