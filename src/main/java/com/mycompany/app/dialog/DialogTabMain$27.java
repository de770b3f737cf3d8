/*
 * Click listener on the guide panel that does the same as the overlay's touch listener,
 * DialogTabMain$26: it clears PrefAlbum.mGuideTab, stores false under "mGuideTab" if the flag was
 * set, and hides the guide frame.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class DialogTabMain$27 implements View.OnClickListener {
    public final DialogTabMain dialog;

    public DialogTabMain$27(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onClick(View view) {
        if (PrefAlbum.mGuideTab) {
            PrefAlbum.mGuideTab = false;
            PrefSet.setBoolean(0, this.dialog.mContext, "mGuideTab", false);
        }
        if (this.dialog.mGuideFrame != null) {
            this.dialog.mGuideFrame.hide(true);
        }
    }
}
