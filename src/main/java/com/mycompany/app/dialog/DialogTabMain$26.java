/*
 * Touch listener on the guide overlay: on any touch it turns off PrefAlbum.mGuideTab in memory and
 * in stored preferences if the flag is still set, then starts hiding the frame, whose fade end
 * DialogTabMain$25 handles.
 */
package com.mycompany.app.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class DialogTabMain$26 implements View.OnTouchListener {
    public final DialogTabMain dialog;

    public DialogTabMain$26(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (PrefAlbum.mGuideTab) {
            PrefAlbum.mGuideTab = false;
            PrefSet.setBoolean(0, this.dialog.mContext, "mGuideTab", false);
        }
        if (this.dialog.mGuideFrame != null) {
            this.dialog.mGuideFrame.hide(true);
        }
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}
