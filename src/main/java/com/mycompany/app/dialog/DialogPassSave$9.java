package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.pref.PrefSet;

class DialogPassSave$9 implements Runnable {
    public final DialogPassSave dialog;

    public DialogPassSave$9(DialogPassSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogPassSave dialog = this.dialog;
        if (dialog.context == null) {
            return;
        }

        // Persists whatever MainUri.getDownPath now returns and derives its display text, then posts
        // the view update to the handler.
        String path = MainUri.getDownPath();
        PrefSet.setDownPath(dialog.context, path);
        dialog.pathText = MainUri.getPathName(dialog.context, path);
        Handler handler = dialog.handler;
        if (handler == null) {
            return;
        }

        handler.post(new DialogPassSave$9$1(this));
    }
}
