/*
 * Fade listener for the tab guide overlay: when a fade ends with z false and mMainLayout exists,
 * it releases the frame, removes it from the layout and clears mGuideFrame so that
 * DialogTabMain$24's null check passes again.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MyFadeListener;

class DialogTabMain$25 implements MyFadeListener {
    public final DialogTabMain dialog;

    public DialogTabMain$25(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onFadeEnd(boolean z) {
        if (!z && this.dialog.mGuideFrame != null) {
            if (this.dialog.mMainLayout != null) {
                this.dialog.mGuideFrame.release();
                this.dialog.mMainLayout.removeView(this.dialog.mGuideFrame);
                this.dialog.mGuideFrame = null;
            }
        }
    }

    @Override
    public final void onFadeChanged(boolean z, boolean z2) {
    }
}
