/*
 * Touch handler for the whole guide frame: any touch turns the guide off, both in memory and in
 * stored preferences, and hides the frame.
 */
package com.mycompany.app.setting;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class SettingLayout$31 implements View.OnTouchListener {
    public final SettingLayout owner;

    public SettingLayout$31(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The preference is written only once, on the first touch while the guide is still on.
        if (PrefRead.mGuideLayout) {
            PrefRead.mGuideLayout = false;
            PrefSet.setBoolean(8, owner.context,
                    "mGuideLayout", false);
        }
        if (owner.guideFrame != null) {
            owner.guideFrame.hide(true);
        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }
}
