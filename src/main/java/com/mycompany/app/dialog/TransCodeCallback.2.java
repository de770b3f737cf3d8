package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

/**
 * Takes a JavaScript result and keeps it as the stored translation code.
 */
class TransCodeCallback implements ValueCallback {
    public final DialogViewTrans trans;

    public TransCodeCallback(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        DialogViewTrans dialogViewTrans = this.trans;
        String code = MainUtil.parseJsValue((String) obj);
        // Empty or unchanged codes skip the preference write.
        if (TextUtils.isEmpty(code) || code.equals(PrefAlbum.transCode)) {
            return;
        }
        PrefAlbum.transCode = code;
        PrefSet.putString(0, dialogViewTrans.context, "mTransCode", code);
    }
}
