/*
 * Dismisses the filter guide on any touch of the overlay frame, clearing the shown flag in memory
 * and preferences and fading the frame out.
 */
package com.mycompany.app.main;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class GuideTouchListener implements View.OnTouchListener {
    public final MainListView listView;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (PrefRead.isGuideShown) {
            PrefRead.isGuideShown = false;
            PrefSet.setBoolean(8, listView.context, "mGuideFilter", false);
        }
        if (listView.guideFrame != null) {
            listView.guideFrame.fadeOut(true);
        }
        // Returning false leaves the touch unconsumed, so the frame's own touch handling still
        // runs.
        return false;
    }

    public GuideTouchListener(MainListView listView) {
        this.listView = listView;
    }
}
