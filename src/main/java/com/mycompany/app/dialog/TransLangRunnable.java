/*
 * Passes the chosen language string and the dialog's web view to MainUtil.setTransLang when the
 * task runs.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class TransLangRunnable implements Runnable {
    public final DialogViewTrans trans;
    public final String text;

    public TransLangRunnable(DialogViewTrans dialogViewTrans, String lang) {
        this.trans = dialogViewTrans;
        this.text = lang;
    }

    @Override
    public final void run() {
        MainUtil.setTransLang(this.trans.webView, this.text);
    }
}
