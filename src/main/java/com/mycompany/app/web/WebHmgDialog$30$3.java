/*
 * Click handler for a bottom dialog's confirm action that, when the check button is ticked, turns
 * off mGuideDown and then closes the bottom dialog.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyButtonCheck;

class WebHmgDialog$30$3 implements View.OnClickListener {
    public final WebHmgDialog$30 listener;
    public final MyButtonCheck checkView;

    public WebHmgDialog$30$3(
            WebHmgDialog$30 listener,
            MyButtonCheck myButtonCheck) {
        this.listener = listener;
        this.checkView = myButtonCheck;
    }

    @Override
    public final void onClick(View v) {
        if (this.checkView.checked) {
            // The static field and the stored preference are both set to false, so later reads
            // agree.
            PrefAlbum.mGuideDown = false;
            PrefSet.setBoolean(0, this.listener.dialog.context, "mGuideDown", false);
        }
        // Closing happens whether or not the box was ticked.
        this.listener.dialog.dismissBottomDialog();
    }
}
