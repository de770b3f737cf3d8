/*
 * Dismisses the filter guide when the view is touched: the shown flag is cleared in memory and
 * saved as false, then fadeFrame, if present, is hidden.
 */
package com.mycompany.app.main;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class MainListView$68 implements View.OnTouchListener {
    public final MainListView listView;

    public MainListView$68(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PrefRead.isGuideShown) {
            PrefRead.isGuideShown = false;
            PrefSet.setBoolean(8, this.listView.context, "mGuideFilter", false);
        }
        if (this.listView.fadeFrame != null) {
            this.listView.fadeFrame.hide(true);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        return false;
    }
}
