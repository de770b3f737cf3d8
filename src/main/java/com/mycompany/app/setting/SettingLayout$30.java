/*
 * Fade listener for the guide overlay, where only the end of a hide matters: the frame is
 * released, detached from the root layout and its field cleared, so a later build would start
 * fresh.
 */
package com.mycompany.app.setting;

import com.mycompany.app.view.MyFadeListener;

class SettingLayout$30 implements MyFadeListener {
    public final SettingLayout owner;

    public SettingLayout$30(SettingLayout owner) {
        this.owner = owner;
    }

    /**
     * Intermediate fade steps need no handling.
     */
    @Override
    public final void onFadeChanged(boolean show, boolean hide) {
    }

    @Override
    public final void onFadeEnd(boolean show) {
        if (show) {
            return;
        }
        if (owner.guideFrame == null || owner.mainLayout == null) {
            return;
        }
        owner.guideFrame.release();
        owner.mainLayout.removeView(owner.guideFrame);
        owner.guideFrame = null;
    }
}
