/*
 * Receives a JavaScript evaluation result, parses it as a string and stores it as
 * PrefAlbum.mTransCode, both in memory and in preferences.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class TransCodeCallback implements ValueCallback {

    final DialogViewRead owner;

    TransCodeCallback(DialogViewRead dialog) {
        owner = dialog;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The value is cast to String, so this callback must only receive String results.
        String strValue = MainUtil.parseJsString((String) value);
        // Empty results and a value equal to the stored code are skipped, so preferences are
        // written only when the code changes.
        if (TextUtils.isEmpty(strValue) || strValue.equals(PrefAlbum.mTransCode)) {
            return;
        }
        PrefAlbum.mTransCode = strValue;
        PrefSet.setString(0, owner.context, "mTransCode", PrefAlbum.mTransCode);
    }
}
